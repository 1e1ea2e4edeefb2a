/*
 * Handles dialog button clicks for two variants chosen by kind. With kind 0 (an exit prompt),
 * positive finishes the hosting MainActivity and negative dismisses. With any other kind, positive
 * opens a store listing through a market URI and negative cancels.
 */
package forum.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import tw.com.ixritix.forum.activity.MainActivity

class DialogActionListener(val context: Context, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> when (which) {
                DialogInterface.BUTTON_NEGATIVE -> dialog!!.dismiss()
                // The cast means kind 0 works only when the listener is built with a MainActivity
                // context.
                DialogInterface.BUTTON_POSITIVE -> (context as MainActivity).finish()
            }
            else -> when (which) {
                DialogInterface.BUTTON_NEGATIVE -> dialog!!.cancel()
                // If no app handles the market URI, the ActivityNotFoundException is swallowed and
                // the click has no effect.
                DialogInterface.BUTTON_POSITIVE -> try {
                    val uri = Uri.parse("market://details?id=com.example.app")
                    with(Intent()) {
                        action = Intent.ACTION_VIEW
                        data = uri
                        context.startActivity(this)
                    }
                } catch (anfe: ActivityNotFoundException) {}
            }
        }
    }
}
