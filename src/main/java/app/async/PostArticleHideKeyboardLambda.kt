/*
 * Hides or shows the soft keyboard on the post-article screen according to focusedViewId, and does
 * nothing while isKeyboardLocked is set or the title field has focus. When focusedViewId is -1,
 * the content editor takes focus and the keyboard opens; any other id hides the keyboard using the
 * content editor's window token.
 */
package app.async

import android.os.IBinder
import app.keyboard.KeyboardHelper
import tw.com.ixritix.forum.activity.PostArticleActivity

suspend fun postArticleHideKeyboard(activity: PostArticleActivity) {
    with(activity) {
        if (!isKeyboardLocked) {
            if (focusedViewId != bindingMain.editTitlePostArticle.id) {
                if (focusedViewId != -1) {
                    // keyboardHelper must be set before this runs; the !! throws if it is null.
                    val helper: KeyboardHelper = keyboardHelper!!
                    val windowToken: IBinder? = helper.binding.editContentPostArticle.windowToken
                    helper.inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                } else {
                    bindingMain.editContentPostArticle.run {
                        requestFocus()
                        keyboardHelper!!.showKeyboard()
                    }
                }
            }
        }
    }
}
