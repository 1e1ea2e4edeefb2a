package repository

import network.ApiProvider
import retrofit2.Response
import tw.com.ixritix.forum.gson.ReplyCounts

/** The message box's repository: the member's unread notification counts. */
class NotificationRepository {

    /** Unread replies and tracing notices (/notification/getUnreadAmount). */
    suspend fun getNotifyCheckData(): Response<ReplyCounts> = ApiProvider.getService().getUnreadCount()
}
