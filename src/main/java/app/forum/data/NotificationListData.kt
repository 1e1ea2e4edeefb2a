/*
 * Wraps a list of notification rows and converts it into NotificationItem objects for the
 * notification module.
 */
package app.forum.data

import java.util.concurrent.CopyOnWriteArrayList
import notification.NotificationItem

data class NotificationListData(
    val list: ArrayList<NotificationData>
) {
    /**
     * Copies each row field by field into a new NotificationItem (userId is not copied) and
     * returns a fresh CopyOnWriteArrayList.
     */
    fun toItems(): CopyOnWriteArrayList<NotificationItem> {
        val list = CopyOnWriteArrayList<NotificationItem>()

        if (this.list.isNotEmpty()) {
            for (item in this.list) {
                list.add(
                    NotificationItem().apply {
                        subjectId = item.subjectId
                        title = item.title
                        timeAgo = item.timeAgo
                        nickname = item.nickname
                        avatar = item.avatar
                        allianceId = item.allianceId
                        replyCount = item.replyCount
                        isRead = item.isRead
                        isPostUser = item.isPostUser
                    }
                )
            }
        }
        // An empty source list gives an empty list, never null.
        return list
    }

    /** The rows, as the message box's list callback reads them. */
    val items: ArrayList<NotificationData>
        get() = list
}
