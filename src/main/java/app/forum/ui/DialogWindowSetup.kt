/*
 * Makes the delete-reason dialog window fill the screen, centered vertically on a transparent
 * background. It does nothing when there is no dialog or window, and it prints any exception.
 */
package app.forum.ui

import android.view.Gravity
import android.view.WindowManager

internal suspend fun setupDialogWindow(dialogFragment: DeleteReasonDialogFragment) {
    try {
        val window = dialogFragment.getDialog()?.getWindow()
        if (window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setGravity(Gravity.CENTER_VERTICAL)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
