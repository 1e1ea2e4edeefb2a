/*
 * Shows the main toolbar together with its post-list text and notification area, and prints the
 * message of any exception these view calls throw.
 */
package app.async

import extensions.show
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.MainActivity

class MainToolbarLambda(private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            with(activity.bindingMain) {
                toolbar.show()
                tvPostArticleList.show()
                rlNotificationToolbar.show()
            }
        } catch (e: Exception) {
            print(e.message)
        }
    }
}
