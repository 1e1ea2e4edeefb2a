/*
 * Extension helpers on NotificationManager list the app's showing notifications, cancel the one
 * NotificationComparator sorts first, and check whether a channel can display anything.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.service.notification.StatusBarNotification
import java.util.Collections

fun NotificationManager.getActiveNotificationList(): ArrayList<StatusBarNotification> {
    return ArrayList<StatusBarNotification>().apply {
        // The array is copied into a mutable list so callers can sort it in place.
        addAll(getActiveNotifications().toCollection(ArrayList()))
    }.apply {
        size
    }
}

fun NotificationManager.cancelEarliestNotification() {
    val list =  getActiveNotificationList()
    Collections.sort(list, NotificationComparator)
    if (list.isNotEmpty()) {
        list.first().let {
            // The notification is cancelled both by tag and id and by id alone, covering either
            // way it was posted.
            cancel(it.tag,it.id)
            cancel(it.id)
        }
    }
}

fun isChannelEnabled(notificationManager: NotificationManager, context: Context, channelId: String): Boolean {
    // A missing channel counts as enabled; only importance NONE marks it as blocked.
    val enabled = notificationManager.getNotificationChannel(channelId)?.let {
        it.importance != NotificationManager.IMPORTANCE_NONE
    } ?: true
    return notificationManager.areNotificationsEnabled() && enabled
}
