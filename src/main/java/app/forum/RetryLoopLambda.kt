/*
 * Retries a pending ActionEvent: marks the login on Main, waits 500 ms, then re-dispatches the
 * event through SubmitReportLambda on IO.
 */
package app.forum

import app.bridge.TaggedHolder
import app.event.ActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Retries the pending [ActionEvent] after a short delay, at most a few times.
 */
class RetryLoopLambda(
    private val viewModel: ForumViewModel2,
    private val request: ActionEvent
) {
    suspend operator fun invoke() {
        if (TaggedHolder.getInstance().isRetryLimitReached()) return
        // offset counts attempts, and a retry runs only while offset is 0 to 5, so at most six
        // retries start from zero.
        if (viewModel.offset > 5) return
        viewModel.offset = viewModel.offset + 1
        withContext(Dispatchers.Main) {
            MarkLoggedInTask(viewModel).run()
        }
        delay(500)
        withContext(Dispatchers.IO) {
            SubmitReportLambda(viewModel, request).invoke()
        }
    }
}
