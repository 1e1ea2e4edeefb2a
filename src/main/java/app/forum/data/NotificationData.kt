/*
 * Holds one notification row: its thread, sender, age text, reply count and a read flag that can
 * be changed.
 */
package app.forum.data

data class NotificationData(
    val allianceId: Int,
    val subjectId: String,
    val title: String,
    val userId: String,
    val nickname: String,
    val avatar: String,
    val timeAgo: String,
    val replyCount: Int,
    var isRead: Boolean,
    val isPostUser: Boolean
)
