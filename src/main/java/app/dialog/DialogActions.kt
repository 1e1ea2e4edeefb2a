package app.dialog

import android.content.DialogInterface

/** A dialog button that only closes its dialog (PhoneAuthActivity's "cancel" on leaving: kind 3). */
class DialogActions(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
