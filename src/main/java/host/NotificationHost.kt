package host

import model.NotificationType

/** The message box that hosts NotificationFragment: it keeps the unread count shown on each tab. */
interface NotificationHost {

    /** The unread notifications of [type] are now [count]. */
    fun updateBadge(type: NotificationType, count: Int)
}
