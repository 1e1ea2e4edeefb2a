package app.forum.ui

import androidx.lifecycle.lifecycleScope
import app.bridge.TaggedHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ArticleListResetJob(
    private val fragment: ArticleListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        fragment.bindingMain.swipeRefreshLayout.isRefreshing = true

        // The adapter and recycler children are dropped, so no rows from the old list stay on
        // screen.
        fragment.articleListAdapter = null

        fragment.bindingMain.recyclerView.removeAllViews()

        fragment.scrollListener?.apply {
            // The scroll listener's count is reset to match the emptied list.
            previousTotal = 0
            fragment.bindingMain.recyclerView.removeOnScrollListener(this)
        }

        TaggedHolder.getInstance()
            .putPref(0, "article_list_next_page")

        // The list, page counter, article count and in-flight flag are cleared before loadArticles,
        // so paging starts again from the first page.
        fragment.articleListViewModel.apply {
            articles = null
            currentPage = 0
            pageSize = 0
            totalPages = 0
            hasMoreArticles = false
            loadArticles()
        }
    }
}
