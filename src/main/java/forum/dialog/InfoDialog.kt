/*
 * Builds a titled alert whose single positive button cancels it. The theme constructor skips the
 * title and button setup.
 */
package forum.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class InfoDialog : AlertDialog {
    constructor(context: Context, title: String) : super(context, 0) {
        val cancelClickListener = CancelClickListener()
        setTitle(title)
        setButton(DialogInterface.BUTTON_POSITIVE, "了解", cancelClickListener)
    }

    constructor(context: Context, theme: Int) : super(context, theme)
}
