/*
 * Handles a dialog button on the password settings screen. With finishOnClick set it closes the
 * screen; otherwise it replaces the confirm button's handler with a PasswordSettingsClickListener
 * built with 3.
 */
package app.async

import tw.com.ixritix.forum.activity.PasswordSettingsActivity

class PasswordDialogClickListener(
    val finishOnClick: Boolean,
    val activity: PasswordSettingsActivity
) : android.content.DialogInterface.OnClickListener {

    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        if (finishOnClick) {
            activity.finish()
        } else {
            val binding = activity.binding
            binding.confirmButton.setOnClickListener(null)
            val binding2 = activity.binding
            binding2.confirmButton.setOnClickListener(
                PasswordSettingsClickListener(activity, 3)
            )
        }
    }
}
