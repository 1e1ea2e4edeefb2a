/*
 * Loads an article by subjectId: it updates the article status with false, loads page 0 and marks
 * the subject read, in that order. Each step needs subjectId to be non-null, or it throws.
 */
package app.async

import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.ArticleDetailActivity

final class ArticleDetailLoader2(
    private val articleDetailActivity: ArticleDetailActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val c = articleDetailActivity
        c.articleDetailViewModel.updateArticleStatus(c.subjectId!!, false)
        c.articleDetailViewModel.loadSubjectPage(0, c.subjectId!!)
        c.forumRepository.markSubjectRead(c.subjectId!!)
    }
}
