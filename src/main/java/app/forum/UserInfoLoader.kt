package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiProvider
import app.event.ActionEvent
import de.SportType

/** 通知數量輪詢載入器 */
internal class UserInfoLoader(private val owner: NotificationViewModel) {
    suspend fun load() {
        val response = ApiProvider.getService().getUnreadCount()
        if (!response.isSuccessful) return
        val news = response.body() ?: return
        // A duplicate-code reply error is passed to the owner as an event, and none of the fields
        // below are updated.
        if (news.getError() != null && ApiProvider.getService().isDuplicateCode(news.getError())) {
            val event = ActionEvent(
                16,
                SportType.getUnreadNotificationAmount,
                null,
                false,
            )
            owner.onEvent(event)
            return
        }
        owner.tracingNotifyCount = news.getTracing()
        // The message box's reply tab gets the unread replies (the total also counts tracing notices).
        owner.replyNotifyCount = news.getReply()
        // A negative total means no counts are applied. Counts are applied on the main thread.
        if (news.getTotal() >= 0) {
            withContext(Dispatchers.Main) {
                owner.applyReplyCounts(news)
            }
        }
    }
}
