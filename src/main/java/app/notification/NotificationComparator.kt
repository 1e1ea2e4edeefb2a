package app.notification

import android.service.notification.StatusBarNotification

/** Orders active notifications by the time they were posted, earliest first. */
object NotificationComparator : Comparator<StatusBarNotification> {
    override fun compare(a: StatusBarNotification, b: StatusBarNotification): Int = a.postTime.compareTo(b.postTime)
}
