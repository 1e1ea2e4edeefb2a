/*
 * Shows the "no more notifications" toast at most once per direction for the owning
 * NotificationFragment. It then posts a clickMessageBox callback whose label follows the fixed
 * NotificationType of the branch taken.
 */
package app.forum.ui

import app.bridge.AppServiceHub
import app.events.mapping.EventUtils
import model.NotificationType
import tw.com.ixritix.forum.R

internal class NoMoreNotificationCoroutine constructor(private val owner: NotificationFragment) {

    suspend operator fun invoke() {
        // At most one branch runs per call. When both directions qualify, the after case is
        // handled and the before case waits for a later call. Once a shown flag is true, it keeps
        // its toast from repeating.
        if (owner.hasMoreAfter && !owner.noMoreAfterShown) {
            // mContext!! throws NullPointerException if the fragment has no context at this point.
            val context = owner.mContext!!
            EventUtils.showToast(context, context.getString(R.string.notification_msg_no_more_notify))
            owner.noMoreAfterShown = true
            val type = NotificationType.REPLY
            if (type.isTracing()) {
                AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "refresh_NoMoreNotification_tracing_gesture")
            } else if (type.isReply()) {
                AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "refresh_NoMoreNotification_reply_gesture")
            }
        } else if (owner.hasMoreBefore && !owner.noMoreBeforeShown) {
            val context = owner.mContext!!
            EventUtils.showToast(context, context.getString(R.string.notification_msg_no_more_notify))
            owner.noMoreBeforeShown = true
            val type = NotificationType.TRACING
            if (type.isTracing()) {
                AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "refresh_NoMoreNotification_tracing_gesture")
            } else if (type.isReply()) {
                AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "refresh_NoMoreNotification_reply_gesture")
            }
        }
    }
}
