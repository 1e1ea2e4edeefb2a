/*
 * Loads the article pages for a subject and sends the outcome to the view model. A response whose
 * error is the duplicate code gets the session renewed and one more request. After that, an HTTP
 * failure or any exception calls reloadPage with the same code. A body is applied by
 * UpdatePageAction, and an empty body falls back to ForumRefreshAction.
 */
package app.forum

import network.ApiProvider
import retrofit2.Response
import repository.ForumRepository
import tw.com.ixritix.forum.api.AuthManager
import tw.com.ixritix.forum.api.ForumApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.PageResponse

suspend fun FetchResponseCoroutine(viewModel: ForumViewModel2, subjectId: String, forceRefresh: Boolean) {
    var response: Response<PageResponse>
    try {
        val repository: ForumRepository = viewModel.repository
        val isRefreshing = ForumApiService.isRefreshing
        response = ApiProvider.getService().getArticlePages(subjectId)
        // Refused for the session: asked once more when the session is renewed (RetryArticleLoadLambda).
        if (ForumApiService.isDuplicateCode(response.body()?.error)) {
            // The renewal runs on the main thread, and the coroutine waits for it before retrying.
            withContext(Dispatchers.Main) { AuthManager.getInstance().renewSession() }
            ForumApiService.retryPending()
            // This is the only retry: the second response is not checked for the duplicate code
            // again.
            response = ApiProvider.getService().getArticlePages(subjectId)
        }

        // A failure skips both UI actions below.
        when (!response.isSuccessful()) {
            true -> {
                viewModel.reloadPage(90001009)
                return
            }
            false -> {
                val pageResponse = response.body()
                when (pageResponse != null) {
                    true -> {
                        withContext(Dispatchers.Main) {
                            // UpdatePageAction also receives the raw response, forceRefresh and
                            // subjectId.
                            UpdatePageAction(viewModel, pageResponse, forceRefresh, response, subjectId)()
                        }
                        return
                    }
                    false -> {
                        // Reached when the call succeeded but its body is null.
                        withContext(Dispatchers.Main) {
                            ForumRefreshAction(viewModel)()
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Network errors and exceptions from the actions end in the same reload as an HTTP
        // failure.
        viewModel.reloadPage(90001009)
        e.printStackTrace()
    }
}
