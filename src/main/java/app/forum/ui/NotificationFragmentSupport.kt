package app.forum.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.forum.NotificationViewModel2
import app.forum.data.NotificationData
import app.forum.data.NotificationData2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.NotificationType
import notification.NotificationItem
import java.util.concurrent.CopyOnWriteArrayList

// The message box tab's helpers: its list observers, the list (re)load, the badge update and the
// names its steps use for the view model's lists and the list's library calls.

/** The reply tab's list (loaded whole) and its live copy. */
val NotificationViewModel2.primaryList: MutableList<Any>
    get() = replies

val NotificationViewModel2.primaryData
    get() = notificationsLive

/** The tracing tab's rows shown so far (paged) and the live page. */
val NotificationViewModel2.secondaryList: MutableList<NotificationData>
    get() = visibleItems

val NotificationViewModel2.secondaryData
    get() = subjectLive

/** The reply rows waiting to be shown (cleared on a reply reload). */
val NotificationViewModel2.pendingItems: MutableList<Any>
    get() = replies

/** The unread counts (NotificationData2). */
val NotificationViewModel2.statusData
    get() = unreadLive

/** The reply tab's list is loaded whole, the tracing tab's page by page. */
fun NotificationType.isPrimary(): Boolean = isReply()

fun NotificationType.isSecondary(): Boolean = isTracing()

/** A tracing reload starts again from the first page; a reply reload refetches the whole list. */
fun NotificationType.isRefresh(): Boolean = isTracing()

fun NotificationType.isUpdate(): Boolean = isReply()

val NotificationData2.replyPage: Int
    get() = reply

val NotificationData2.tracingPage: Int
    get() = tracing

/** LinearLayoutManager.findFirstVisibleItemPosition. */
fun LinearLayoutManager?.I0(): Int = this!!.findFirstVisibleItemPosition()

/** Forwards a LiveData's values to [callback] (kind names the value observed). */
class LiveDataObserver(@JvmField val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}

/**
 * Kind 0: forwards a LiveData's values to a callback (the unread counts). Kind 1: a message box
 * tab's pull to refresh reloads its list.
 */
class SwipeRefreshListener(@JvmField val kind: Int, private val target: Any) : Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (target as (Any?) -> Unit)(value)
    }

    override fun onRefresh() {
        val fragment = target as NotificationFragment
        val type = fragment.notificationType ?: return
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = RecordsRefreshCoroutine(fragment, type))
        app.bridge.AppServiceHub.getInstance().postDelayedCallback(
            "clickMessageBox",
            if (type.isTracing()) "refresh_tracing_gesture" else "refresh_reply_gesture"
        )
    }
}

/** A tab's full reload (refreshRecords) as a launchable block. */
class RecordsRefreshCoroutine(
    private val fragment: NotificationFragment,
    private val type: NotificationType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshRecords(fragment, type)
}

/** The tab's badge shows [count] unread notifications of [type]. */
class LoadNotificationPageJob(
    private val type: NotificationType,
    private val fragment: NotificationFragment,
    private val count: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = notificationStatusCoroutine(type, fragment, count)
}

/** The tab's first load once its view exists: its list from the first page on. */
class ObserveNotificationsJob(private val fragment: NotificationFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = fragment.notificationType ?: return
        fragment.binding?.swiperefreshlayoutNotification?.isRefreshing = true
        refreshRecords(fragment, type)
    }
}

/**
 * Shows [list] in the tab (ArticleListUpdateLambda makes or updates the list's adapter). A tracing
 * page after the first is shown under the rows already there.
 */
class LoadNotificationsJob(
    private val fragment: NotificationFragment,
    private val list: CopyOnWriteArrayList<NotificationItem>,
    private val type: NotificationType
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.isLoading = false
        fragment.loadingMore = false
        val shown = fragment.listAdapter?.mData
        val rows = if (type.isTracing() && shown != null && list.isNotEmpty()) {
            CopyOnWriteArrayList(shown + list)
        } else {
            list
        }
        ArticleListUpdateLambda(fragment, rows, type).run()
    }
}
