package app.forum.ui

/**
 * Shows the spinner, then refreshes after 200 ms when hasMoreAfter, else loads more after 300 ms
 * when hasMoreBefore; otherwise nothing loads.
 */
suspend fun NotificationFragment.`refreshSwipe`(fragment: NotificationFragment) {
    fragment.binding!!.refreshLayout.isRefreshing = true
    when {
        fragment.hasMoreAfter -> {
            kotlinx.coroutines.delay(100 * 2L)
            fragment.notificationViewModel!!.refreshNotifications()
        }
        fragment.hasMoreBefore -> {
            kotlinx.coroutines.delay(100 * 3L)
            fragment.notificationViewModel!!.loadMore()
        }
    }
}
