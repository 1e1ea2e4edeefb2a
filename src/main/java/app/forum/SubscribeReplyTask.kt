/*
 * Calls subscribeReplyNotify for a post. An event goes to the owner only if the response is
 * successful, it carries an error code, the user is logged in and isDuplicateCode accepts that
 * code. The event is an ActionEvent with the post id as subjectid.
 */
package app.forum

import network.ApiProvider
import app.bridge.WebNavigator
import app.event.ActionEvent
import de.SportType
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.api.RequestParams

class SubscribeReplyTask(private val owner: NotificationViewModel2, private val postId: String) {
    suspend fun run() {
        try {
            ForumApiService.isRefreshing
            val response = ApiProvider.getService().subscribeReplyNotify(postId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.error != null && WebNavigator.getInstance().isLoggedIn()) {
                    ForumApiService.isRefreshing
                    // orEmpty only satisfies the type; body.error was already checked for null
                    // above.
                    val code = body.error.orEmpty()
                    if (ApiProvider.getService().isDuplicateCode(code)) {
                        val params = RequestParams()
                        params.subjectid = postId
                        owner.onEvent(ActionEvent(16, SportType.subscribeReplyNotify, params, false))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so a failed request sends no event and run
            // still returns normally.
            e.printStackTrace()
        }
    }
}
