package app.forum

import app.forum.data.NotificationData2

internal class RefreshListTask(
    private val owner: NotificationViewModel2,
    private val notification: NotificationData2,
) {
    fun run() {
        // Hands the given notification to unreadLive unchanged.
        owner.unreadLive.postValue(notification)
    }
}
