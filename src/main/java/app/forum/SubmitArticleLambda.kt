/*
 * Sends boardId, subject and body to the service's register call and routes a non-null successful
 * body by its isLogin flag. When isLogin is false, StatusLabelUpdater runs on the main thread;
 * when it is true, LoginSaveJob runs on the default dispatcher. Note that LoginSaveJob receives
 * body before subject.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.gson.LoginResponse2

class SubmitArticleLambda(
    private val repository: AuthViewModel,
    private val boardId: String,
    private val subject: String,
    private val body: String
) {
    suspend operator fun invoke() {
        try {
            ForumApiService.isRefreshing
            val response = ApiProvider.getService().register(boardId, subject, body) as Response<*>
            if (response.isSuccessful) {
                val result = response.body() as LoginResponse2?
                if (result != null) {
                    if (!result.isLogin) {
                        withContext(Dispatchers.Main) {
                            StatusLabelUpdater(repository, result).run()
                        }
                    } else if (result.isLogin) {
                        withContext(Dispatchers.Default) {
                            LoginSaveJob(boardId, body, subject, result, repository).run()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // On any Exception, ResetToDefaultLambda runs on the main thread before the trace is
            // printed. An unsuccessful response or a null body triggers nothing.
            withContext(Dispatchers.Main) {
                ResetToDefaultLambda(repository).invoke()
            }
            e.printStackTrace()
        }
    }
}
