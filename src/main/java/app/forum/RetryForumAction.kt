package app.forum

import androidx.lifecycle.viewModelScope
import app.bridge.TaggedHolder
import app.event.ActionEvent
import tw.com.ixritix.forum.api.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Retries a failed action, gated by a global limit flag and by the view model's loadCount.
 */
class RetryForumAction(
    private val viewModel: NotificationViewModel2,
    private val action: ActionEvent
) {
    suspend operator fun invoke() {
        try {
            if (TaggedHolder.getInstance().isRetryLimitReached()) {
                withContext(Dispatchers.Main) { app.forum.UnknownErrorMessageLambda() }
                return
            }
            // The check runs before the increment, so counts 0 through 5 still retry: six attempts
            // before this error shows.
            if (viewModel.loadCount > 5) {
                withContext(Dispatchers.Main) { app.forum.ShowUnknownErrorLambda() }
                return
            }
            viewModel.loadCount++
            withContext(Dispatchers.Main) { app.forum.SetFlagLambda() }

            // short pause before repeating the action
            delay(500L)
            // Ordinals are shifted by one. A null sportType gives -1, which matches no branch, yet
            // loadCount has already risen.
            when ((action.type as Enum<*>?)?.ordinal?.plus(1) ?: -1) {
                1 -> {
                    viewModel.loadMore()
                }
                2 -> {
                    viewModel.refreshNotifications()
                }
                3 -> {
                    val s = (action.data as RequestParams?)?.subjectid
                    if (s != null) viewModel.loadSubjectDetail(s)
                }
                4 -> {
                    val s = (action.data as RequestParams?)?.subjectid
                    if (s != null) viewModel.loadSubject(s)
                }
                5 -> {
                    // A null params throws here and lands in the catch below.
                    val s = (action.data as RequestParams).type
                    if (s != null) {
                        // Launched, not awaited: invoke returns first, and this catch won't see
                        // its failures.
                        viewModel.viewModelScope.launch {
                            app.forum.BackgroundTaskRunner(s)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { app.forum.ShowUnknownErrorLambda2() }
            e.printStackTrace()
        }
    }
}
