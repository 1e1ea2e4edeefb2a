package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity

// Passes the article number and the activity's subject id to the view model
class ArticleSubjectLoadTask(
    private val activity: ArticleDetailActivity,
    private val articleId: Int
) {

    suspend fun load() {
        // Notify the view model
        val subjectId = activity.subjectId!!
        activity.articleDetailViewModel.loadSubjectPage(articleId, subjectId)
    }
}
