package notification

/**
 * One row of the message box list, filled from a NotificationData by
 * NotificationListData.toItems(); only isRead changes afterwards (marked read).
 */
class NotificationItem {
    var subjectId: String? = null
    var title: String? = null
    var timeAgo: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var allianceId: Int = 0
    var replyCount: Int = 0
    var isRead: Boolean = false
    var isPostUser: Boolean = false
}
