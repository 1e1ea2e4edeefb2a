/*
 * Switches the navigation drawer to its logged-in state. It hides the not-logged-in panel, shows
 * the logged-in and member panels with the given nickname, and loads the avatar.
 */
package app.async

import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.MainActivity

class MainNavUpdateLambda(
    private val activity: MainActivity,
    private val nickname: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            with(activity.bindingNav) {
                rlNotLoginNav.hide()
                rlHasLoginNav.show()
                nicknameText.text = nickname
                activity.loadAvatar()
                rlMemberNav.show()
            }
        } catch (e: Exception) {
            print(e.message)
        }
    }
}
