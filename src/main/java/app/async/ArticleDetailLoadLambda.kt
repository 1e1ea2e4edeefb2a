/*
 * Refreshes the current subject's article status through the activity's view model, passing true.
 */
package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity

/** 重新載入單篇文章狀態。 */
class ArticleDetailLoadLambda(val activity: ArticleDetailActivity) {
    suspend operator fun invoke() {
        // subjectId must already be set; the !! throws a NullPointerException if it is null.
        activity.articleDetailViewModel.updateArticleStatus(
            activity.subjectId!!, true
        )
    }
}
