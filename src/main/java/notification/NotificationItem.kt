package notification

/**
 * One row of the message box list, filled from a NotificationData by
 * NotificationListData.toItems(); only isRead changes afterwards (marked read).
 */
class NotificationItem {
    var subjectId: String = ""
    var title: String? = null
    var timeAgo: String? = null
    var nickname: String? = null
    var avatar: String = ""
    var allianceId: Int = 0
    var replyCount: Int = 0
    var isRead: Boolean = false
    var isPostUser: Boolean = false

    /** The article id under the name the row click reads. */
    val subjectid: String
        get() = subjectId

    /** The line under the author: the article's title. */
    val body: String?
        get() = title

    /** The replier wrote the article (the row shows the author tag beside the name). */
    val isNew: Boolean
        get() = isPostUser
}
