package app.login.ui

import android.content.DialogInterface
import tw.com.ixritix.forum.activity.PhoneAuthActivity

/** The "leave" button of the phone verification's leave dialog (kind 4): closes the screen unverified. */
class LoginDialogActions(val kind: Int, val activity: PhoneAuthActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
