/*
 * Loads one article page in ArticleDetailActivity's pager as a suspend call. It posts a pagination
 * callback for the direction of travel. The page is rebuilt on IO when it is visible or first, and
 * its subjects are loaded on IO when the fragment has none pending. The activity is then updated
 * on Main and isLoadingPage is cleared.
 */
package app.async

import app.bridge.AppServiceHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import app.forum.ui.ArticleDetailFragment

class ArticlePageLoader(
    val position: Int,
    val activity: ArticleDetailActivity,
) {
    suspend operator fun invoke() {
        if (!activity.isPaginating) {
            val current = activity.currentPage
            // For example, current page 2 and position 3 posts "slide_next", position 1 posts
            // "slide_prev", and position 2 posts nothing.
            if (position > current) {
                AppServiceHub.getInstance().postDelayedCallback("clickPagination", "slide_next")
            } else if (position < current) {
                AppServiceHub.getInstance().postDelayedCallback("clickPagination", "slide_prev")
            }
        }

        if (position == 0 || position == activity.mViewPager.currentItem) {
            withContext(Dispatchers.IO) {
                ArticleDetailPageBuilder(activity, activity.articleDetailViewModel.pageNumber).run()
            }
        }

        if (!activity.isLoadingPage) {
            // instantiateItem returns the fragment the adapter holds for this position, so its
            // pendingItems decides whether subjects still need loading. A null adapter counts as
            // nothing pending.
            val pendingItems = activity.pagerAdapter
                ?.let { (it.instantiateItem(activity.mViewPager, position) as ArticleDetailFragment).pendingItems }

            if (pendingItems == null || pendingItems.size <= 0) {
                withContext(Dispatchers.IO) {
                    ArticleSubjectLoadTask(activity, position).load()
                }
            }
        }

        withContext(Dispatchers.Main) {
            updateArticleDetail(activity, position)
        }

        // This is reached only if every earlier step returned without throwing.
        activity.isLoadingPage = false
    }
}
