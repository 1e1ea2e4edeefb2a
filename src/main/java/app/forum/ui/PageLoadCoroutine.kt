/*
 * Runs DetailBackgroundLoad on the IO dispatcher and waits for it. Then, when the reply view model
 * exists, it launches PushedCountUpdater in that model's scope.
 */
package app.forum.ui

import app.article.detail.OverviewCommentViewModel
import app.article.detail.PushedCountUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun runPageLoad(tag: ArticleDetailFragment) {
    withContext(Dispatchers.IO, DetailBackgroundLoad(tag))
    val replyViewModel: OverviewCommentViewModel? = tag.replyViewModel
    if (replyViewModel != null) replyViewModel.scope.launch(block = PushedCountUpdater(replyViewModel))
}
