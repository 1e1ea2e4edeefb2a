package app.forum

import tw.com.ixritix.forum.gson.ReplyCounts

/** The unread-count check as a callable (IoLaunchTask runs it on IO). */
class NotificationCheckJob(private val viewModel: NotificationViewModel2) {
    suspend operator fun invoke() = notificationCheckJob(viewModel)
}

/** The error code of the unread-count answer (a session error sends the member back to login). */
val ReplyCounts.code: String?
    get() = error
