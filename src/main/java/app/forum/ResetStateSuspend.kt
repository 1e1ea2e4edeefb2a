/*
 * Turns off the Google binding on the TaggedHolder instance and resets bindState to "default".
 */
package app.forum

import app.bridge.TaggedHolder

suspend fun resetStateSuspend(viewModel: AuthViewModel) {
    val instance = TaggedHolder.getInstance()
    instance.setBindGoogle(false)
    viewModel.bindState.value = "default"
}
