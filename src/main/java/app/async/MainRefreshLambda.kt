/*
 * Refresh action for the main screen: it shows the article list, hides the keyboard for the given
 * view, then posts a refresh event to the service hub.
 */
package app.async

import android.view.View
import app.bridge.AppServiceHub
import util.ViewUtils
import tw.com.ixritix.forum.activity.MainActivity

/** MainActivity 重新整理的點擊動作。 */
class MainRefreshLambda(val activity: MainActivity, val view: View) {
    suspend operator fun invoke() {
        activity.showArticleList()
        ViewUtils.hideKeyboard(view)
        AppServiceHub.getInstance().postDelayedCallback(
            "clickForumFunction",
            "refresh"
        )
    }
}
