package notification

import app.bridge.AppServiceHub
import model.NotificationType

/** What a tap on a message box row records: which list the notification was opened from. */
object NotificationClickHelper {

    @JvmStatic
    fun handleClick(type: NotificationType, item: NotificationItem) {
        AppServiceHub.getInstance().postDelayedCallback(
            "clickMessageBox",
            if (type.isReply()) "click_notification_reply" else "click_notification_tracing"
        )
    }
}
