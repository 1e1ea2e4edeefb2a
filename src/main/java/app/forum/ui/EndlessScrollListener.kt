/*
 * Requests the next page when a RecyclerView is scrolled to its end. The article list is used when
 * listType is 0, and the notification list for any other value. While loading is set, no request
 * is sent, and the flag clears only once the item count grows past the count recorded last time.
 */
package app.forum.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AppServiceHub

class EndlessScrollListener(
    val fragment: Fragment,
    val layoutManager: LinearLayoutManager?,
    val listType: Int
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    /**
     * Starts true, so the first scroll only records the initial item count.
     */
    private var loading = true
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // For example, with 20 items, 5 visible children and the first visible position at 15, the
        // check 20 - 5 <= 15 holds, so the next page is requested.
        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager!!.itemCount
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        } else if (totalItemCount - visibleItemCount <= firstVisibleItem) {
            // The end of the list is in view: request the next page
            currentPage++
            when (listType) {
                0 -> {
                    (fragment as ArticleListFragment).articleListViewModel.loadArticles()
                    AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "refresh_gesture_keepScrollDown")
                }
                else -> {
                    (fragment as NotificationFragment).apply {
                        loadingMore = true
                        notificationViewModel!!.loadMore()
                    }
                }
            }
            // Set after each request, so no further request fires until totalItemCount rises.
            loading = true
        }
    }
}
