package app.forum

import app.task.LoginHelper
import kotlinx.coroutines.delay

/**
 * The main screen's delayed refresh (MainActivityInitTask, each start): after a pause, a logged-in
 * member's notification polling starts (the notifications are a member's).
 */
class DelayedRefreshTask(private val viewModel: NotificationViewModel) {
    suspend fun run() {
        delay(1000L)
        if (LoginHelper.isLoggedIn()) viewModel.refreshNotifications()
    }
}
