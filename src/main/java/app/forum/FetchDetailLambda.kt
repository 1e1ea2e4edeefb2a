/*
 * Fetches a thread check result for one article id and passes a non-null body to PostResultLambda2
 * on the main thread. An unsuccessful response or a null body is dropped without notice, and any
 * Exception is caught and its stack trace printed.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.gson.ThreadCheckResponse

class FetchDetailLambda(
    private val repository: AuthViewModel,
    private val articleId: String
) {
    suspend operator fun invoke() {
        try {
            ForumApiService.isRefreshing
            val response = ApiProvider.getService().checkNickname(articleId) as Response<*>
            if (response.isSuccessful) {
                val result = response.body() as ThreadCheckResponse?
                if (result != null) {
                    // The follow-up runs on the main dispatcher, and this call suspends until it
                    // has finished.
                    withContext(Dispatchers.Main) {
                        PostResultLambda2(repository, result).invoke()
                    }
                }
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }
}
