/*
 * Retries a notification request described by an ActionEvent. It first checks a global retry limit
 * on TaggedHolder and then a cap on the view model's loadCount, and it shows an error on the main
 * dispatcher if either one is hit. Otherwise it raises loadCount, sets a flag on the main thread,
 * waits, and repeats the call that matches the event type. Any exception shows a separate
 * unknown-error message.
 */
package app.forum

import androidx.lifecycle.viewModelScope
import app.bridge.TaggedHolder
import app.event.ActionEvent
import de.SportType
import model.NotificationType
import tw.com.ixritix.forum.api.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetryForumAction(
    private val viewModel: NotificationViewModel2,
    private val action: ActionEvent
) {
    suspend operator fun invoke() {
        try {
            if (TaggedHolder.getInstance().isRetryLimitReached()) {
                withContext(Dispatchers.Main) { app.forum.UnknownErrorMessageLambda(viewModel)() }
                return
            }
            // Counts from 0 to 5 still retry, so starting at 0 the action passes six times. The
            // seventh call sees 6 and shows the error instead.
            if (viewModel.loadCount > 5) {
                withContext(Dispatchers.Main) { app.forum.ShowUnknownErrorLambda(viewModel)() }
                return
            }
            viewModel.loadCount++
            withContext(Dispatchers.Main) { viewModel.setFlagLambda() }

            // short pause before repeating the action
            delay(500L)
            // The request kind picks the call to repeat. Any other kind matches no branch, yet
            // loadCount has already risen.
            when (action.type) {
                SportType.getTracingNotify -> {
                    viewModel.loadMore()
                }
                SportType.getReplyNotify -> {
                    viewModel.refreshNotifications()
                }
                SportType.unsubscribeReplyNotify -> {
                    // A null data or a null subjectid skips the reload silently.
                    val s = (action.data as RequestParams?)?.subjectid
                    if (s != null) viewModel.loadSubjectDetail(s)
                }
                SportType.subscribeReplyNotify -> {
                    val s = (action.data as RequestParams?)?.subjectid
                    if (s != null) viewModel.loadSubject(s)
                }
                SportType.setAllNotifyRead -> {
                    // Unlike the two branches above, this cast is non-null, so a null data throws
                    // here and lands in the catch below.
                    val s = (action.data as RequestParams).type
                    if (s != null) {
                        viewModel.viewModelScope.launch {
                            // This work runs in a new viewModelScope coroutine, so invoke returns
                            // without waiting for it and the outer catch never sees its
                            // exceptions. The type is the first NotificationType whose value
                            // equals s.
                            app.forum.BackgroundTaskRunner(viewModel, NotificationType.values().first { it.value == s }).run()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { app.forum.ShowUnknownErrorLambda2(viewModel).invoke() }
            e.printStackTrace()
        }
    }
}
