/*
 * Clears the stored Google-binding flag and sets bindState to "default".
 */
package app.forum

import app.bridge.TaggedHolder

suspend fun PostDefaultCategoryCoroutine(viewModel: AuthViewModel) {
    TaggedHolder.getInstance().setBindGoogle(false)
    viewModel.bindState.value = "default"
}
