/*
 * Cancels whichever dialog was clicked, no matter which button fired.
 */
package forum.dialog

import android.content.DialogInterface

class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.cancel()
    }
}
