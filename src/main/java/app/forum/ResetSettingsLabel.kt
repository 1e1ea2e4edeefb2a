/*
 * Clears the Facebook binding flag, then sets bindState synchronously, which requires the main
 * thread.
 */
package app.forum

import app.bridge.TaggedHolder

fun ResetSettingsLabel(viewModel: AuthViewModel) {
    TaggedHolder.getInstance().apply {
        setBindFacebook(false)
    }
    viewModel.bindState.setValue("default")
}
