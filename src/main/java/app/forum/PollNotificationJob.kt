/*
 * Handles a poll result for the unread notification amount: while TaggedHolder's retry limit isn't
 * reached, it counts a retry, sets _liveData and waits one second, then asks the poller to refresh
 * when WebNavigator is enabled.
 */
package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import de.SportType
import kotlinx.coroutines.delay
import app.event.ActionEvent

internal suspend fun pollNotificationJob (pollResult: ActionEvent, poller: NotificationViewModel) {
    try {
        if (pollResult.type == SportType.getUnreadNotificationAmount && !TaggedHolder.getInstance ().isRetryLimitReached()) {
            // Retry a limited number of times, one second apart
            if (poller.retryCount <= 5) {
                // Counts 0 to 5 pass the check above, so at most six retries run before
                // check_result turns false.
                poller.retryCount++
                poller._liveData.value = true
                delay (1000)
            } else {
                poller.check_result = false
                return
            }

        } else {
            // Any other event type, or a reached retry limit, stops polling.
            poller.check_result = false
            return
        }
    } catch (e: Exception) {
        return
    }

    try {
        if (pollResult.type == SportType.getUnreadNotificationAmount) {
            if (WebNavigator.getInstance ().isEnabled)
                poller.signalRefresh ()
        }

    } catch (e: Exception) {

    }
}
