/*
 * Highlights the activity's current page in the page-number adapter, then collapses the number
 * list, as a suspending CoroutineScope extension.
 */
package app.async

import app.article.detail.PageNumberAdapter
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import util.ViewUtils

class ArticlePageNumbersUpdater(
    val numberAdapter: PageNumberAdapter,
    val activity: ArticleDetailActivity,
) {
    suspend fun CoroutineScope.onUpdate() {
        numberAdapter.apply {
            selectPage(activity.currentPage)
        }

        ViewUtils.collapse(activity.mRecyclerNumbers)
    }
}
