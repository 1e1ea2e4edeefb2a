/*
 * Handles notification results by caseId. Case 0 takes the first page of reply notifications, case
 * 1 the first page of tracing notifications, and any other id a NotificationData2 from which the
 * next page is loaded. An empty first page turns off the list adapter's footer, refreshes the list
 * and shows the empty state. For tracing past page 0, an empty result gives a no-more toast and a
 * click event instead. A non-empty page goes to loadNotifications with the matching
 * NotificationType.
 */
package app.forum.ui

import common.ToastHelper
import app.forum.data.NotificationData2
import app.forum.data.NotificationListData
import model.NotificationType
import tw.com.ixritix.forum.R

/**
 * The value must match the type its case expects, or the cast throws.
 */
internal class NotificationCallback(
    private val notificationFragment: NotificationFragment,
    private val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val firstPageObj = value as NotificationListData
                // 如果第一次加載就沒有回覆消息則顯示空頁面
                // if there is no data at first page then show empty state
                if (firstPageObj.items.isEmpty()) {
                    notificationFragment.run {
                        listAdapter?.let {
                            // The footer is turned off before the refresh so the redrawn list no
                            // longer shows it.
                            it.hasFooter = false
                            it.refresh()
                        }
                        showEmptyState()
                    }
                } else {
                    notificationFragment.loadNotifications(NotificationType.REPLY, firstPageObj!!.toItems())
                }
            }
            1 -> {
                val firstPageObj = value as NotificationListData
                // 如果第一次加載就沒有通知消息則顯示空頁面
                // if there is no data at first page then show empty state
                if (firstPageObj.items.isEmpty()) {
                    notificationFragment.run {
                        listAdapter?.let {
                            it.hasFooter = false
                            it.refresh()
                        }
                        notificationViewModel!!.let {
                            // At pageIndex 0 nothing was ever loaded, so the empty state fits. A
                            // later empty page means the list has run out, so a toast is used
                            // instead.
                            if (it.pageIndex == 0) {
                                showEmptyState()
                            } else {
                                // show no more to load notice to inform the member
                                val type = NotificationType.TRACING
                                // With type fixed to TRACING, the toast needs mContext plus one
                                // thing per check: if the type counts as reply, hasMoreBefore must
                                // be false, and if it counts as tracing, hasMoreAfter must be
                                // false.
                                if (mContext != null && (!type.isReply() || !hasMoreBefore) && (!type.isTracing() || !hasMoreAfter)) {
                                    val context = mContext!!
                                    ToastHelper.show(context, context.getString(R.string.notification_msg_no_more_notify))
                                    if (type.isTracing()) {
                                        android.support.v4.media.b_2.u("clickMessageBox", "refresh_NoMoreNotification_tracing_gesture")
                                    } else if (type.isReply()) {
                                        android.support.v4.media.b_2.u("clickMessageBox", "refresh_NoMoreNotification_reply_gesture")
                                    }
                                }
                            }
                        }
                    }
                } else {
                    notificationFragment.loadNotifications(NotificationType.TRACING, firstPageObj!!.toItems())
                }
            }
            else -> {
                val notificationObj = value as NotificationData2
                notificationFragment.run {
                    // The after side wins. If hasMoreAfter is set the reply page loads; the
                    // tracing page loads only when hasMoreAfter is false and hasMoreBefore is
                    // true. With both false, nothing loads.
                    if (hasMoreAfter) {
                        loadPage(NotificationType.REPLY, notificationObj.replyPage)
                    } else if (hasMoreBefore) {
                        loadPage(NotificationType.TRACING, notificationObj.tracingPage)
                    }
                }
            }
        }
    }
}
