package forum.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.h_2

class InfoDialog : h_2 {
    constructor(context: Context, title: String) : super(context, 0) {
        val cancelClickListener = CancelClickListener()
        setTitle(title)
        // The only button cancels the dialog through CancelClickListener.
        d.c(DialogInterface.BUTTON_POSITIVE, "了解", cancelClickListener)
    }

    constructor(context: Context, theme: Int) : super(context, theme)
}
