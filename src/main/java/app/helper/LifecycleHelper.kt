package app.helper

import model.NotificationType
import tw.com.ixritix.forum.activity.NotificationActivity

/**
 * NotificationActivity's reload: after the view model reports a repeated request (loadingLive),
 * the list of the tab in view is loaded again from its first page.
 */
class LifecycleHelper(private val activity: NotificationActivity) {

    fun refresh() {
        val position = activity.binding?.tabLayout?.selectedTabPosition ?: return
        val fragment = activity.pagerAdapter?.getFragmentAt(position) ?: return
        if (fragment.view != null) fragment.loadPage(NotificationType.fromPosition(position), 0)
    }
}
