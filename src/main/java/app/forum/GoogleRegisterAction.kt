/*
 * Calls postDelayedCallback on the AppServiceHub instance with the strings register and
 * google_register, then publishes the draft request through the view model's flagState.
 */
package app.forum

import app.bridge.AppServiceHub
import tw.com.ixritix.forum.gson.ThreadDraft

class GoogleRegisterAction(
    private val viewModel: AuthViewModel,
    private val request: ThreadDraft
) {
    suspend operator fun invoke() {
        AppServiceHub.getInstance().postDelayedCallback("register", "google_register")
        viewModel.flagState.value = request
    }
}
