/*
 * Moves the article pager to the view model's page number and loads its contents. It then starts
 * page-change handling for the page the activity now shows.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleDetailRefreshLambda(private val activity: ArticleDetailActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = activity.articleDetailViewModel
        ArticleDetailActivity.moveToNewPosition(activity, viewModel.pageNumber)
        ArticleDetailActivity.loadContents(activity)

        // Read only after both calls above, so it reflects any change they made to the current
        // page.
        val position = activity.currentPage
        // lifecycleScope ties the page-change coroutine to the activity, so it is cancelled when
        // the activity is destroyed.
        activity.lifecycleScope
            .launch { activity.ArticlePageChangeCoroutine(position) }
    }
}
