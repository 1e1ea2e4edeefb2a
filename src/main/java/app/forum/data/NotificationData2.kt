package app.forum.data

/**
 * The unread counts of the message box, from ReplyCounts.toCountData(): all unread, unread
 * replies, unread tracing posts and the total.
 */
data class NotificationData2(
    val amount: Int,
    val reply: Int,
    val tracing: Int,
    val total: Int
)
