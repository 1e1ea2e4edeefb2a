/*
 * Prepares the main screen in this order: it shows the nickname of a logged-in user, syncs the
 * push token and fills the toolbar with the current alliance and sort type. Then it checks for the
 * companion package, binds navigation clicks and restarts the delayed refresh job. Shared state
 * comes from the TaggedHolder singleton. Jobs are kept on the view model so that a later run can
 * cancel them.
 */
package app.async

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bridge.TaggedHolder
import app.forum.DelayedRefreshTask
import app.state.RefreshGate
import app.task.LoginHelper
import util.ViewUtils
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.MainActivity

class MainActivityInitTask(private val activity: MainActivity) {
    suspend fun run() {
        // Runs only when a login helper exists and the user is logged in. A null or empty nickname
        // becomes an empty string.
        if (activity.loginHelper != null && LoginHelper.isLoggedIn()) {
            val displayName = if (LoginHelper.isLoggedIn()) {
                val name = TaggedHolder.getInstance().getLoginData()?.user?.nickname
                if (!TextUtils.isEmpty(name)) name!! else ""
            } else ""

            activity.updateNickname(displayName)
            ViewUtils.show(activity.bindingMain.textviewNotificationToolbar)
            // Marks the toolbar as switched from spinner to notifications, so the refresh task
            // won't bring the spinner back.
            activity.isInForeground = true
            ViewUtils.hide(activity.bindingMain.progressBarToolbar)
        }

        activity.mainViewModel.syncFirebaseToken(false)

        val holder = TaggedHolder.getInstance()
        activity.bindingMain.gameTime.text = holder.allianceConfig.getAllianceName(holder.currentAllianceId)
        activity.bindingMain.betShowTwo.text = holder.currentArticleSortType.text

        // Checks whether the companion app has any activities installed
        val matches = activity.packageManager
            .queryIntentActivities(Intent().setPackage("com.ixritix.ps"), PackageManager.GET_META_DATA)
        activity.isUseBackDoor = matches.size >= 1

        // NavClickBinder itself is the coroutine body.
        activity.lifecycleScope.launch(block = NavClickBinder(activity))

        val viewModel = activity.mainViewModel
        // Cancelling first keeps at most one delayed refresh job alive. The new job runs in the
        // view model's scope, not the activity's, and starts only when the gate is open.
        viewModel.delayedRefreshJob?.cancel()
        if (!RefreshGate.isBlocked()) {
            viewModel.delayedRefreshJob = viewModel.viewModelScope.launch { DelayedRefreshTask(viewModel).run() }
        }
        activity.mainViewModel.fetchMessageBadgeCount()
    }
}
