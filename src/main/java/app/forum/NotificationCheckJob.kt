/*
 * Fetches the notification check data and, when the HTTP call succeeds with a body, either raises
 * an unread-amount event or refreshes the list on the main thread.
 */
package app.forum

import de.SportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.ActionEvent
import tw.com.ixritix.forum.api.ForumApiService

internal suspend fun notificationCheckJob (viewModel: NotificationViewModel2) {
    viewModel.repository.getNotifyCheckData ().let {
        if (it.isSuccessful) {
            // A successful response with no body ends the job silently.
            val result = it.body () ?: return
            // A null code always takes the refresh path.
            if (result.code != null && ForumApiService.isDuplicateCode (result.code)) {
                viewModel.onEvent (ActionEvent (SportType.getUnreadNotificationAmount, false))
            } else {
                withContext (Dispatchers.Main) {
                    RefreshListTask (viewModel, result.toCountData ()).run()
                }
            }
        }
    }
}
