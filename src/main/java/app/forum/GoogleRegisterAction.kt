package app.forum

import app.ixritix.dispatch.Dispatcher
import tw.com.ixritix.forum.gson.ThreadDraft

/**
 * Logs the registration event before publishing the draft to registerResult.
 */
class GoogleRegisterAction(
    private val viewModel: AccountViewModel,
    private val request: ThreadDraft
) {
    suspend operator fun invoke() {
        Dispatcher.getInstance().logEvent("register", "google_register")
        viewModel.registerResult.value = request
    }
}
