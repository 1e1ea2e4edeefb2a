/*
 * Updates the notification badge count, using REPLY for reply types and TRACING for all others.
 */
package app.forum.ui

import model.NotificationType

fun notificationStatusCoroutine(
    type: NotificationType,
    fragment: NotificationFragment,
    count: Int,
) {
    try {
        fragment.notificationView!!.updateBadge(
            if (type.isReply()) {
                NotificationType.REPLY
            } else {
                NotificationType.TRACING
            },
            count,
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
