/*
 * Handles server answers for the password settings screen by kind. Kinds 0 and 1 are field checks
 * for currentPassword and newPassword, and any other kind handles the reset result. A field check
 * shows the server's description under the field when the answer carries an error of type 2, and
 * clears the field message when the answer is checked. Otherwise the field is left as is. The
 * reset branch picks a message, closes the loading dialog if one exists, and shows an alert whose
 * OK button receives the success flag.
 */
package app.async

import androidx.appcompat.app.AlertDialog
import app.bridge.AppServiceHub
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PasswordSettingsActivity
import tw.com.ixritix.forum.gson.PostCheckResponse
import tw.com.ixritix.forum.gson.ResultResponse

// kind selects which of the activity's response callbacks this instance runs
class PasswordSettingsCallback(private val activity: PasswordSettingsActivity, private val kind: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val response = p1 as PostCheckResponse
                // The error test comes first, so an answer that has an error of type 2 and is also
                // checked still shows the message.
                if (response.getError() != null && response.getType() == 2) {
                    activity.showFieldMessage("currentPassword", response.getDescription())
                } else if (response.isChecked()) {
                    activity.clearFieldMessage("currentPassword")
                }
            }
            1 -> {
                val response = p1 as PostCheckResponse
                if (response.getError() != null && response.getType() == 2) {
                    activity.showFieldMessage("newPassword", response.getDescription())
                } else if (response.isChecked()) {
                    activity.clearFieldMessage("newPassword")
                }
            }
            else -> {
                val resetPassword = p1 as ResultResponse
                val state: String
                val res: Boolean

                if (resetPassword.getResult()) {
                    state = activity.getString(R.string.password_settings_reset_ok)
                    // On success, a delayed callback for the setting page is posted before the
                    // alert appears.
                    AppServiceHub.getInstance().postDelayedCallback("settingPage", "resetPassword_confirm")
                    res = true
                } else {
                    // Type 2 failures show the server's own description; every other failure shows
                    // the generic failed string.
                    if (resetPassword.getType() == 2) {
                        state = resetPassword.getDescription()
                    } else {
                        state = activity.getString(R.string.password_settings_reset_failed)
                    }
                    res = false
                }

                // If loadingDialog is null this step is skipped, and the alert still shows.
                activity.loadingDialog?.dismiss()
                val dialog = AlertDialog.Builder(activity, R.style.MaterialDesignDialogStyle)
                    .setMessage(state)
                    .setPositiveButton(activity.getString(R.string.ok), PasswordDialogClickListener(res, activity))
                dialog.create().show()
            }
        }
    }
}
