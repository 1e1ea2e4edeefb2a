/*
 * Stores the response's page number in the view model and its blockState. On a forced refresh, it
 * also publishes the raw response body in a TagHolder through uploadState and loads the subject
 * page for the current tab.
 */
package app.forum

import app.gson.holder.TagHolder
import retrofit2.Response
import tw.com.ixritix.forum.gson.PageResponse

class UpdatePageAction(
    private val viewModel: ForumViewModel2,
    private val response: PageResponse,
    private val forceRefresh: Boolean,
    private val result: Response<PageResponse>,
    private val currentTab: String
) {
    suspend operator fun invoke() {
        // a page number of 0 is treated as the first page
        val pageNum = if (response.page == 0) 1 else response.page
        viewModel.pageNumber = pageNum
        viewModel.blockState.value = pageNum
        if (forceRefresh) {
            val holder = TagHolder()
            val tag = result.body()
            holder.tag = tag
            viewModel.uploadState.value = holder
            // The index passed is one below pageNumber, so page 1 (including a response page of 0)
            // loads index 0.
            viewModel.loadSubjectPage(viewModel.pageNumber - 1, currentTab)
        }
    }
}
