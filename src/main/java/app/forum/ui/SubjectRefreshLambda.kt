package app.forum.ui

import app.article.detail.TraceStateUpdater
import kotlinx.coroutines.launch

/**
 * Starts the trace state update for the given page on the reply view model's scope.
 */
class SubjectRefreshLambda(
    private val owner: ArticleDetailFragment,
    private val pageNumber: Int,
) {
    operator fun invoke() {
        // Nothing is launched when replyViewModel is null. this@apply is the view model.
        owner.replyViewModel?.apply {
            lifecycleScope.launch {
                TraceStateUpdater(this@apply, pageNumber).update()
            }
        }
    }
}
