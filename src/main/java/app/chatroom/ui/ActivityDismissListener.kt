/*
 * Dismiss callback that, by `kind`, either finishes the host activity (kind 0) or has it re-run
 * setupSubmitButton (every other value). The `activity` passed in must be the type its branch
 * casts to, or closing the dialog throws ClassCastException.
 */
package app.chatroom.ui

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import tw.com.ixritix.forum.activity.ThirdPartyRegisterActivity

class ActivityDismissListener(
    private val activity: AppCompatActivity,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        val host = activity
        when (kind) {
            0 -> {
                val i = CreateOpenChatActivity.M0
                val activity = host as CreateOpenChatActivity
                activity.finish()
                return
            }
            else -> {
                val i = ThirdPartyRegisterActivity.NO_ERROR_CODE
                val activity = host as ThirdPartyRegisterActivity
                activity.setupSubmitButton()
                return
            }
        }
    }
}
