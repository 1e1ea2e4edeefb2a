/*
 * Checks the given user id with checkUserid and, when the call succeeds and returns a body, passes
 * that body to postItemSuspend on the main dispatcher so the result is applied on the Android main
 * thread. Any exception from the request or the posting is printed and swallowed.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.api.ForumApiService

class FetchAndPublishAction(
    private val viewModel: AuthViewModel,
    private val data: String
) {
    suspend operator fun invoke() {
        try {
            val compat = viewModel.authRepository
            val runOnError = ForumApiService.isRefreshing
            val launcher = ApiProvider.getService().checkUserid(data)
            // A failed HTTP status or an empty body ends the call silently, with no update.
            if (!launcher.isSuccessful) return
            val result = launcher.body() ?: return
            withContext(Dispatchers.Main) {
                postItemSuspend(viewModel, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
