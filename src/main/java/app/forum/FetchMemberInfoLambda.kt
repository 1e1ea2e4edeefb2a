/*
 * Calls checkPassword with the token and, when the response succeeds with a non-null body, hands
 * that body to ArticlePublishLambda on the main thread. Exceptions from the request and from
 * handling the response are printed and swallowed, so a failure leaves the view model untouched.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.ixritix.forum.gson.PostCheckResponse

class FetchMemberInfoLambda(
    private val viewModel: AuthViewModel,
    private val token: String
) {
    suspend fun invoke() {
        val response = try {
            val r:Response<PostCheckResponse> = ApiProvider.getService().checkPassword(token)
            r
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // A non-success status is ignored without any report.
            if (response.isSuccessful) {
                val d2:PostCheckResponse? = response.body() as PostCheckResponse?
                d2?.let {
                    withContext(Dispatchers.Main) {
                        ArticlePublishLambda(viewModel, it).invoke()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
