package app.forum

import app.bridge.TaggedHolder

fun ResetSettingsLabel(viewModel: AuthViewModel) {
    TaggedHolder.getInstance3().apply {
        // The flag is cleared before the label is reset.
        bindFacebook = false
    }
    viewModel.bindState.setValue("default")
}
