/*
 * Prepares a NotificationFragment for a refresh or update, fetches notifications after a short
 * delay, and clears one of its loading flags.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.forum.IoLaunchTask
import viewmodel.NotificationViewModel
import model.NotificationType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.api.AuthManager

suspend fun refreshRecords(self: NotificationFragment, type: NotificationType) {
    AuthManager.getInstance().retryCount = 0
    // launch returns at once, so clearing the views is not awaited before the steps below.
    self.viewLifecycleOwner.lifecycleScope.launch(block = ClearViewsLambda(self))
    self.scrollListener?.let { (self.binding!!.recyclerView as RecyclerView).addOnScrollListener(it) }
    val viewModel: NotificationViewModel = self.notificationViewModel!!
        // A refresh empties the visible items and restarts at page 0; an update only drops pending
        // items.
        if (type.isRefresh()) {
                viewModel.visibleItems.clear()
                    viewModel.pageIndex = 0
        } else
            if (type.isUpdate()) {
                    viewModel.pendingItems.clear()
            }
    // Updates re-fetch after 200 ms. Any other type waits 300 ms, loads more, then starts
    // IoLaunchTask in the view model's scope.
    if (type.isUpdate()) {
        delay(200)
        self.notificationViewModel!!.refreshNotifications()
    } else {
        delay(300)
        self.notificationViewModel!!.loadMore()
        val current: NotificationViewModel = self.notificationViewModel!!
        current.viewModelScope.launch(block = IoLaunchTask(current))
    }
    // Only one flag is cleared: loadingAfter when more items follow, otherwise loadingBefore if
    // more precede.
    if (self.hasMoreAfter) {
        self.loadingAfter = false
    } else
        if (self.hasMoreBefore) {
            self.loadingBefore = false
        }
}
