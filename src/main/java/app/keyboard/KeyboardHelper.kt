/*
 * Both methods act on the post editor's content field: showing focuses it and asks for the
 * keyboard, and hiding closes it through that field's window token.
 */
package app.keyboard

import android.view.inputmethod.InputMethodManager
import app.camera.CameraBridge
import ui.binding.PostEditBinding

/**
 * Shows and hides the soft keyboard for the post editor's content field.
 */
class KeyboardHelper(
    val binding: PostEditBinding,
    val inputMethodManager: InputMethodManager,
    val owner: CameraBridge
) {
    fun showKeyboard() {
        // Focus comes first, because the input method shows only for the view that holds focus.
        binding.editContentPostArticle.requestFocus()
        inputMethodManager.showSoftInput(binding.editContentPostArticle, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        // Flags 0 puts no condition on the hide.
        inputMethodManager.hideSoftInputFromWindow(binding.editContentPostArticle.windowToken, 0)
    }
}
