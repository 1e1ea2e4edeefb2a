/*
 * Handles the notification screen's menu buttons, with the action code fixed at construction
 * choosing the behaviour. Action 0 saves and finishes, and action 1 marks every notification of
 * the selected tab's type as read. Action 2 selects tab 0 after setting isLoading, and any other
 * value selects tab 1 after setting isRefreshing. TabSelectionHandler's notification mode reads
 * those flags to tell a menu click from a swipe, then clears them.
 */
package app.async

import android.view.Gravity
import android.view.View
import android.widget.Toast
import notification.NotificationItem
import app.forum.ui.NotificationFragment
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.NotificationActivity
import app.bridge.AppServiceHub
import java.util.concurrent.CopyOnWriteArrayList

class NotificationMenuClickListener(
    val activity: NotificationActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.saveResultAndFinish()
            1 -> {
                val pos = activity.binding!!.tabLayout.selectedTabPosition
                val NotificationType = model.NotificationType.fromPosition(pos)
                // When the selected type's unread count is already zero, only a toast appears;
                // nothing is marked read and no event is posted.
                if ((NotificationType.isTracing() && activity.tracingCount == 0) || (NotificationType.isReply() && activity.replyCount == 0)) {
                    val msg = activity.getString(R.string.notification_msg_no_notify_not_read)
                    if (activity.applicationContext != null && msg != null) {
                        val toast = Toast.makeText(activity.applicationContext, msg, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                } else {
                    val msg = activity.getString(R.string.notification_msg_all_read)
                    if (activity.applicationContext != null && msg != null) {
                        val toast = Toast.makeText(activity.applicationContext, msg, Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }

                    // The view model marks the whole type read, then the fragment reloads from
                    // page 0. Its cached items are also flagged read, so the rows already shown
                    // match without waiting for new data.
                    activity.viewModel!!.setAllRead(NotificationType)

                    val fragment =
                        activity.pagerAdapter!!.getFragmentAt(pos) as NotificationFragment
                    // 清除 listAdapter item isRead 判斷
                    fragment.loadPage(NotificationType, 0)
                    // A missing adapter or an empty list skips the local flagging and refresh, but
                    // the event below is still posted.
                    fragment.listAdapter?.let { adapter ->
                        if (adapter.data.isNotEmpty()) {
                            (adapter.data as CopyOnWriteArrayList<NotificationItem>).forEach { item ->
                                item.isRead = true
                            }
                            adapter.refreshItems()
                        }
                    }

                    // The event name follows the type: reply tabs post the reply variant and every
                    // other type posts the tracing one.
                    AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", if (NotificationType.isReply()) "notification_reply_setAllRead" else "notification_tracing_setAllRead")
                }
            }
            2 -> {
                activity.isLoading = true
                activity.selectTab(0)
            }
            else -> {
                activity.isRefreshing = true
                activity.selectTab(1)
            }
        }
    }
}
