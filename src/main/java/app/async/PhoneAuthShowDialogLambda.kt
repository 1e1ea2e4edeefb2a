/*
 * Shows a titled message on the phone authentication screen through one AlertDialog kept in the
 * activity's messageDialog field, built on first use with a single positive button that has no
 * listener. After showing it, the function calls showStep with "phone" and then "code".
 */
package app.async

import androidx.appcompat.app.AlertDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PhoneAuthActivity

suspend fun phoneAuthShowDialog(activity: PhoneAuthActivity, title: String) {
    // Close a message that is still on screen before reusing the dialog
    if (activity.messageDialog != null && activity.messageDialog!!.isShowing) {
        activity.messageDialog!!.dismiss()
    }
    if (activity.messageDialog == null) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.MaterialDesignDialogStyle)
        builder.setPositiveButton("了解", null)
        activity.messageDialog = builder.create()
    }
    // The title is set on every call because the same dialog is reused.
    activity.messageDialog!!.setTitle(title)
    activity.messageDialog!!.show()
    activity.showStep("phone")
    activity.showStep("code")
}
