/*
 * Asks the server to stop reply notifications for replyId. Only a successful response whose body
 * has an error, while the user is logged in, is looked at further; everything else, including
 * exceptions, ends quietly.
 */
package app.forum

import app.bridge.WebNavigator
import app.event.ActionEvent
import network.ApiProvider
import tw.com.ixritix.forum.api.RequestParams
import tw.com.ixritix.forum.gson.UnsubscribeResponse
import de.SportType

class UnsubscribeReplyNotifyJob(
    private val forumRepository: NotificationViewModel2,
    private val replyId: String
) {
    suspend fun run() {
        try {
            val response = ApiProvider.getService().unsubscribeReplyNotify(replyId)
            if (response.isSuccessful) {
                val body = response.body() as UnsubscribeResponse?
                if (body?.error != null && WebNavigator.getInstance().isLoggedIn()) {
                    // A duplicate code becomes ActionEvent 16 for unsubscribeReplyNotify, with
                    // replyId as subjectid, handed to the view model's onEvent.
                    if (ApiProvider.getService().isDuplicateCode(body.error!!)) {
                        val params = RequestParams()
                        params.subjectid = replyId
                        val event = ActionEvent(16, SportType.unsubscribeReplyNotify, params, false)
                        forumRepository.onEvent(event)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
