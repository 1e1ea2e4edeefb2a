/*
 * Fetches one page of the current board's article list and feeds it to the presenter. The board
 * index and offset come from saved preferences, and the page argument is refreshed from the holder
 * first. A failed response calls loadPage and a missing body stops. An empty list reports an error
 * when no articles are shown yet, and otherwise clears a flag, both on the main thread. A
 * non-empty list goes to loadNextPage on the default dispatcher.
 */
package app.forum

import network.ApiProvider
import app.bridge.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.PostSummaryResponse

internal class ArticleListLoadLambda(
    private val presenter: ArticleListViewModel,
) {
    suspend fun invoke() {
        presenter.currentPage = TaggedHolder.getInstance().currentAllianceId
        val boardIndex: Int = TaggedHolder.getInstance().preferences.getInt("current_board", 0)
        val offset: Int = TaggedHolder.getInstance().preferences.getInt("article_list_next_page", 0)
        // The first sort type is sent as "r", the second as "a"
        val sort = when (TaggedHolder.getInstance().currentArticleSortType.ordinal) {
            0 -> "r"
            1 -> "a"
            else -> throw NoWhenBranchMatchedException()
        }
        // Any sort type beyond the first two throws before a request is sent.
        // gametype 0: every game type of the board.
        val response = ApiProvider.getService().getArticleList(boardIndex, presenter.currentPage, 0, offset, sort)
        if (!response.isSuccessful) {
            presenter.loadPage(90001008)
            return
        }
        val result: PostSummaryResponse = response.body() ?: return
        // Cleared before the list is inspected, so every path below leaves it false.
        presenter.hasMoreArticles = false
        val posts = result.list
        if (posts != null) {
            if (posts.size == 0) {
                val currentArticles = presenter.articles
                if (currentArticles == null || currentArticles.size == 0) {
                    withContext(Dispatchers.Main) {
                        presenter.dispatchErrorCode()
                    }
                    return
                }
            }
            if (posts.size == 0) {
                withContext(Dispatchers.Main) {
                    presenter.setFlagFalse()
                }
                return
            }
            withContext(Dispatchers.Default) {
                presenter.loadNextPage(result)
            }
            return
        }
        // A body whose list is null makes the loader wait 200 ms and then call loadArticles.
        delay(200L)
        presenter.loadArticles()
    }
}
