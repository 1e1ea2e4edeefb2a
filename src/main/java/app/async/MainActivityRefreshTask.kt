/*
 * Runs a refresh pass for the main screen. It updates login state and reloads the profile when
 * logged in. It then restarts polling, and after two 200 ms pauses it fetches the badge count and
 * restarts the delayed IO job if the refresh gate allows it.
 */
package app.async

import androidx.lifecycle.viewModelScope
import app.bridge.WebNavigator
import app.forum.DelayedIoTask
import app.forum.PollingTask
import app.state.RefreshGate
import util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.MainActivity

class MainActivityRefreshTask(private val activity: MainActivity) {

    suspend fun run() {
        activity.prepareRefresh()
        // loginHelper must already be set, or the !! throws.
        activity.loginHelper!!.refreshState()

        if (WebNavigator.getInstance().isLoggedIn) {
            // The spinner is shown only if the init task hasn't already switched the toolbar to
            // notifications.
            if (!activity.isInForeground) {
                activity.isInForeground = false
                ViewUtils.show(activity.bindingMain.progressBarToolbar)
                ViewUtils.hide(activity.bindingMain.textviewNotificationToolbar)
                ViewUtils.hide(activity.bindingMain.tvNotificationCount)
            }

            activity.fetchUserProfile()
        }

        activity.mainViewModel.refreshReplies()
        val viewModel = activity.mainViewModel
        // Cancelling before relaunching leaves a single polling job, and isPolling is set before
        // that job starts.
        viewModel.pollingJob?.cancel()
        viewModel.isPolling = true
        viewModel.pollingJob = viewModel.viewModelScope.launch { PollingTask(viewModel).run() }
        delay(200)
        activity.mainViewModel.fetchMessageBadgeCount()
        delay(200)
        val latestViewModel = activity.mainViewModel
        latestViewModel.delayedIoJob?.cancel()
        if (!RefreshGate.isBlocked()) {
            latestViewModel.delayedIoJob = latestViewModel.viewModelScope.launch { DelayedIoTask(latestViewModel).run() }
        }
    }
}
