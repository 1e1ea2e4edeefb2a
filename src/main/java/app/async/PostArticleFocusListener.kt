/*
 * Reacts to focus changes on the post article screen by launching, in the activity's
 * lifecycleScope, postArticleFooter for kind 0 or PostArticleFooterCoroutine for any other kind.
 */
package app.async

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.PostArticleActivity

// kind selects which of the activity's focus handlers this instance runs
class PostArticleFocusListener(private val activity: PostArticleActivity, private val kind: Int) :
    View.OnFocusChangeListener {

    /**
     * Runs both when focus is gained and when it is lost; hasFocus and v are not read.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                activity.lifecycleScope.launch {
                    postArticleFooter(activity)
                }
            }
            else -> {
                activity.lifecycleScope.launch {
                    PostArticleFooterCoroutine(activity)()
                }
            }
        }
    }
}
