/*
 * Runs MarkAllNotifyReadLambda for request on the IO dispatcher.
 */
package app.forum

import model.NotificationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTaskRunner(val repository: NotificationViewModel2, val request: NotificationType) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { MarkAllNotifyReadLambda(repository, request).invoke() }
        } catch (e: Exception) {
            // The exception is printed and swallowed, so callers never see a failure.
            e.printStackTrace()
        }
    }
}
