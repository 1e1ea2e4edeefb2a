package app.forum.ui

import androidx.lifecycle.lifecycleScope
import app.bridge.TaggedHolder
import config.ApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.api.ForumApiService

class ArticleListResetJob(
    private val fragment: ArticleListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // read only; the value is not used below
        val isRefreshing = ForumApiService.isRefreshing

        // The page index is reset before the first-page fetch is launched.
        ApiProvider.getInstance().pageIndex = 0

        fragment.bindingMain.swipeRefreshLayout.isRefreshing = true

        fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = ArticleListFetchJob("", fragment)
        )

        // The adapter and recycler children are dropped, so no rows from the old list stay on
        // screen.
        fragment.articleListAdapter = null

        fragment.bindingMain.recyclerView.removeAllViews()

        fragment.scrollListener?.apply {
            // The scroll listener's count is reset to match the emptied list.
            previousTotal = 0
            fragment.bindingMain.recyclerView.r1?.remove(this)
        }

        TaggedHolder.getInstance()
            .putPref(0, "article_list_next_page")

        // Cursor, page, count and end flag are cleared before fetchArticles, so paging starts
        // again from the start.
        fragment.articleListViewModel.apply {
            cursor = null
            currentPage = 0
            loadedCount = 0
            isEnd = false
            fetchArticles()
        }
    }
}
