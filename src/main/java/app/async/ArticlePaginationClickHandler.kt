/*
 * Handles taps on the article's pagination controls by moving the activity's currentPage and view
 * pager, then posting a callback to AppServiceHub tagged with the action. First and last jumps
 * also reset pagination and do nothing when already on that page, while next and previous clamp to
 * the page range. Tapping the current-page label toggles the page-number list.
 */
package app.async

import android.view.View
import app.bridge.AppServiceHub
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import util.ViewUtils

class ArticlePaginationClickHandler(
    val activity: ArticleDetailActivity,
    val view: View,
) {

    suspend fun CoroutineScope.onClick() {
        // Both flags are set before the branch, so they change even when the tapped view matches
        // no case or the page does not move.
        activity.isLoading = false
        activity.hasPaginated = true
        when (view.id) {
            R.id.imageview_first_page -> {
                if (activity.currentPage != 0) {
                    activity.currentPage = 0
                    ArticleDetailActivity.resetPagination(activity)
                    activity.mViewPager.currentItem = 0
                    AppServiceHub.getInstance().postDelayedCallback("clickPagination", "pageFirst")
                }
            }

            R.id.imageview_forward_page -> {
                // Steps forward only while the next index stays below pageNumber; with pageNumber
                // 5 and currentPage 4 it stays 4, yet the pager is still set and the callback
                // still posted.
                activity.run {
                    (currentPage + 1).let { page ->
                        currentPage = if (page < articleDetailViewModel.pageNumber) page else currentPage
                    }
                    mViewPager.currentItem = currentPage
                }
                AppServiceHub.getInstance().postDelayedCallback("clickPagination", "pageNext")
            }

            R.id.imageview_last_page -> {
                if (activity.currentPage != activity.articleDetailViewModel.pageNumber - 1) {
                    activity.currentPage = activity.articleDetailViewModel.pageNumber - 1
                    ArticleDetailActivity.resetPagination(activity)
                    activity.mViewPager.currentItem = activity.currentPage
                    AppServiceHub.getInstance().postDelayedCallback("clickPagination", "pageLast")
                }
            }

            R.id.imageview_previous_page -> {
                // Clamps at 0: from page 0 the target -1 fails the check, so currentPage is kept.
                activity.run {
                    (currentPage - 1).let { page ->
                        currentPage = if (page >= 0) page else currentPage
                    }
                    mViewPager.currentItem = currentPage
                }
                AppServiceHub.getInstance().postDelayedCallback("clickPagination", "pagePrevious")
            }

            R.id.textview_current_page -> {
                // With one page or fewer, the number list is never toggled.
                if (activity.articleDetailViewModel.pageNumber <= 1) {
                    return
                }

                activity.mRecyclerNumbers.apply {
                    if (visibility == View.VISIBLE) {
                        ViewUtils.collapse(this)
                    } else {
                        ViewUtils.expand(this)
                        ViewUtils.show(this)
                    }
                }
            }
        }
    }
}
