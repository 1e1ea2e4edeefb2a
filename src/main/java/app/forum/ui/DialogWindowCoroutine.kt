/*
 * Makes the reference dialog's window fill the screen, vertically centred on a transparent
 * background; without a dialog or window nothing happens.
 */
package app.forum.ui

import android.view.Gravity
import android.view.ViewGroup

suspend fun ArticleReferenceFragment.dialogWindowCoroutine() {
    try {
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER_VERTICAL)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
