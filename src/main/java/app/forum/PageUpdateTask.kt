/*
 * Applies a fetched page to the forum view model. It stores and publishes the page number through
 * blockState, publishes the response body paired with the requested page through shareState, and
 * then loads that subject page.
 */
package app.forum

import app.gson.holder.TagCount
import retrofit2.Response
import tw.com.ixritix.forum.gson.PageResponse

class PageUpdateTask(
    private val viewModel: ForumViewModel2,
    private val pageData: PageResponse,
    private val response: Response<*>,
    private val page: Int,
    private val totalPages: Int,
    private val title: String
) {
    fun run() {
        // A page of 0 in the response is treated as page 1.
        viewModel.pageNumber = when (pageData.page) {
            0 -> 1
            else -> pageData.page
        }

        viewModel.blockState.value = viewModel.pageNumber
        viewModel.pageNumber

        viewModel.shareState.value = TagCount().apply {
            // count is the requested page, not the pageNumber derived above.
            tag = response.body() as PageResponse?
            count = page
        }

        viewModel.loadSubjectPage(page, title)
    }
}
