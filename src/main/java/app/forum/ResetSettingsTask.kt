/*
 * Clears the stored bind-line flag, then resets bindState to "default".
 */
package app.forum

import app.bridge.TaggedHolder

class ResetSettingsTask(
    private val viewModel: AuthViewModel,
) {
    suspend fun run() {
        TaggedHolder.getInstance().setBindLine(false)
        viewModel.bindState.value = "default"
    }
}
