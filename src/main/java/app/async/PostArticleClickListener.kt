/*
 * Handles two click kinds on the post article screen. Kind 0 posts a quote-reply-cancel callback
 * and clears the reference, and any other kind launches a coroutine that hides the keyboard.
 */
package app.async

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.bridge.AppServiceHub
import tw.com.ixritix.forum.activity.PostArticleActivity

// kind selects which of the activity's click handlers this instance runs
class PostArticleClickListener(private val activity: PostArticleActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The callback is posted before clearReference runs.
                AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "quoteReplyCancel")
                activity.clearReference()
            }
            else -> {
                activity.lifecycleScope.launch {
                    postArticleHideKeyboard(activity)
                }
            }
        }
    }
}
