package app.async

import android.view.View
import tw.com.ixritix.forum.activity.ArticleDetailActivity

/**
 * Marks the open article read in the local read marks (ArticleDetailClickListener kind 1).
 */
class ArticleDetailReadCoroutine2(private val activity: ArticleDetailActivity, private val view: View?) {
    fun run() {
        val subjectId = activity.subjectId ?: return
        activity.forumRepository.markSubjectRead(subjectId)
    }
}
