package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiProvider
import app.event.ActionEvent
import enums.ApiMethod

/** 通知數量輪詢載入器 */
internal class UserInfoLoader(private val owner: NotificationViewModel) {
    suspend fun load() {
        val response = ApiProvider.getService().getUnreadCount()
        if (!response.isSuccessful) return
        val news = response.body() ?: return
        // A duplicate-code reply error is passed to the owner as an event, and none of the fields
        // below are updated.
        if (news.getReplyError() != null && ApiProvider.getService().isDuplicateCode(news.getReplyError())) {
            val event = ActionEvent(
                16,
                ApiMethod.getUnreadNotificationAmount,
                null,
                false,
            )
            owner.onEvent(event)
            return
        }
        owner.lastDateMessage = news.getTracing()
        owner.recentInvitees = news.getTotal()
        // A negative total means no counts are applied. Counts are applied on the main thread.
        if (news.totalNotificationCount >= 0) {
            withContext(Dispatchers.Main) {
                owner.applyReplyCounts(news)
            }
        }
    }
}
