package app.helper

import androidx.lifecycle.lifecycleScope
import app.forum.ui.RecordsRefreshCoroutine
import kotlinx.coroutines.launch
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
        if (fragment.view == null) return
        fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = RecordsRefreshCoroutine(fragment, NotificationType.fromPosition(position))
        )
    }
}
