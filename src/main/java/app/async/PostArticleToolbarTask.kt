/*
 * Sets the post screen's toolbar as the action bar, applies the shared styling and resumes the
 * helper if one exists. In reply mode it switches the title to the reply text.
 */
package app.async

import util.ViewUtils
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity

class PostArticleToolbarTask(private val activity: PostArticleActivity) {
    suspend fun run() {
        activity.setSupportActionBar(activity.bindingMain.toolbar)
        ViewUtils.setupToolbar(activity.bindingMain.toolbar)
        activity.activityHelper?.resume()
        if (activity.isReplyMode) {
            activity.bindingMain.labelThree.setText(R.string.post_toolbar_title_reply)
        }
    }
}
