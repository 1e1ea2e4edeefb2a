/*
 * Loads article pages for targetId and routes the outcome: a non-null body goes to
 * ApiResponseBlock on the main thread, a null body to EmptyResponseBlock, and failures to
 * reloadPage with an error code.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshCoroutine(
    private val viewModel: ForumViewModel2,
    private val targetId: String,
    private val page: Int,
    private val totalPages: Int
) {

    suspend fun run() {
        try {
            val response = ApiProvider.getService().getArticlePages(targetId)
            // An HTTP error and a thrown exception both end in the same reloadPage code.
            if (!response.isSuccessful) {
                viewModel.reloadPage(90001009)
                return
            }
            if (response.body() != null) {
                val pageData = response.body()
                if (pageData != null) {
                    withContext(Dispatchers.Main) { ApiResponseBlock(viewModel, pageData, response, page, totalPages, targetId).run() }
                }
                return
            }
            withContext(Dispatchers.Main) { EmptyResponseBlock(viewModel).run() }
        } catch (e: Exception) {
            viewModel.reloadPage(90001009)
            e.printStackTrace()
        }
    }
}
