package app.async

import app.helper.LifecycleHelper
import forum.dialog.InfoDialog
import tw.com.ixritix.forum.activity.NotificationActivity

/**
 * Callback for NotificationActivity: type 0 receives a message text,
 * any other type receives a success flag.
 */
class NotificationMessageHandler(
    val activity: NotificationActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the value does not match the type given at
                // construction.
                val msg = t as String
                // Empty messages are ignored.
                if (msg.length > 0) {
                    // The dialog is shown on the activity.
                    InfoDialog(activity, msg).show()
                }
            }
            else -> {
                val data = t as Boolean
                if (data) {
                    // The helper is created on the first true result and reused after that.
                    if (activity.lifecycleHelper == null) {
                        activity.lifecycleHelper = LifecycleHelper(activity)
                    }
                    activity.lifecycleHelper!!.refresh()
                }
            }
        }
    }
}
