/*
 * After a half-second pause, reloads articles from the start if the list is still empty, then
 * always stops the refresh spinner.
 */
package app.forum.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.delay

suspend fun refreshDelayCoroutine(fragment: ArticleListFragment) {
    delay(500L)
    val binding = fragment.bindingMain
    if ((binding.recyclerView as RecyclerView).childCount == 0) {
        val viewModel = fragment.articleListViewModel
        // Zeroing both counters restarts paging before loadArticles runs.
        viewModel.pageSize = 0
        viewModel.totalPages = 0
        viewModel.loadArticles()
    }
    (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
}
