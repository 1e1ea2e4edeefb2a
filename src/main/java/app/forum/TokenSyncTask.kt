/*
 * Requests getThreadReplies with the token and applies the outcome on the main dispatcher. An
 * error body runs SetLoadingTask, a clean body goes to PublishResultTask, and a non-success
 * response runs LoadingStateSetter.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.api.ForumApiService

class TokenSyncTask(private val owner: MemberViewModel, private val token: String) {
    suspend fun run() {
        ForumApiService.isRefreshing
        // There is no try block, so exceptions from the request reach the caller of run.
        val response = ApiProvider.getService().getThreadReplies(token)
        if (response.isSuccessful) {
            val data = response.body()
            // A successful response with a null body updates nothing.
            if (data != null) {
                if (data.error != null) {
                    withContext(Dispatchers.Main) { SetLoadingTask(owner).run(this) }
                } else {
                    withContext(Dispatchers.Main) { PublishResultTask(owner, data).run() }
                }
            }
        } else {
            withContext(Dispatchers.Main) { LoadingStateSetter(owner).run(this) }
        }
    }
}
