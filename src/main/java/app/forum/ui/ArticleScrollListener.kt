package app.forum.ui

import androidx.recyclerview.widget.RecyclerView
import app.bridge.AppServiceHub

/**
 * The article list's next-page trigger: when the end of the list comes into view, the next page is
 * requested; no further request until the list has grown.
 */
class ArticleScrollListener(val fragment: ArticleListFragment) : RecyclerView.OnScrollListener() {

    /** The item count when the last request was answered; ArticleListResetJob zeroes it. */
    var previousTotal = 0

    /** Starts true, so the first page to arrive only records the baseline total. */
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = fragment.layoutManager ?: return
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        } else if (totalItemCount - visibleItemCount <= firstVisibleItem) {
            fragment.articleListViewModel.loadArticles()
            AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "refresh_gesture_keepScrollDown")
            loading = true
        }
    }
}
