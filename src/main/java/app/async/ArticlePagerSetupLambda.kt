/*
 * Rebuilds the article pager after a page response arrives. A new adapter is attached to the view
 * pager, the current page is set from the view model, and the refresh runs on the main thread.
 * isPagerReady is set before anything else, and a thrown exception is caught so that isPagerBusy
 * is still cleared.
 */
package app.async

import app.gson.holder.TagHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticlePagerSetupLambda(
    private val activity: ArticleDetailActivity,
    private val tagHolder: TagHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.isPagerReady = true
        try {
            // With no page response the method returns here, before isPagerBusy is cleared.
            if (tagHolder.tag == null) {
                return
            }

            activity.pagerAdapter = null

            activity.pagerAdapter =
                ArticlePagerAdapter(activity, activity.supportFragmentManager)

            activity.mViewPager.setAdapter(activity.pagerAdapter)

            with(activity) {
                // Page numbers count from 1 and pager positions from 0, so page 3 becomes position
                // 2.
                currentPage = articleDetailViewModel.pageNumber - 1
                withContext(Dispatchers.Main, ArticleDetailRefreshLambda(activity))
            }
        } catch (e: Exception) {

        }
        activity.isPagerBusy = false
    }
}
