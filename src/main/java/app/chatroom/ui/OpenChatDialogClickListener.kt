/*
 * Dialog button handler for CreateOpenChatActivity. Kind 0 starts the launch intent that the
 * package manager returns for the named package. Kind 1 and every other kind simply finish the
 * activity.
 */
package app.chatroom.ui

import android.content.DialogInterface
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity

class OpenChatDialogClickListener(
    private val activity: CreateOpenChatActivity,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val host = activity
        when (kind) {
            0 -> {
                val i = CreateOpenChatActivity.M0
                host.startActivity(host.packageManager.getLaunchIntentForPackage("jp.naver.line.android"))
                return
            }
            1 -> {
                val i = CreateOpenChatActivity.M0
                host.finish()
                return
            }
            else -> {
                val i = CreateOpenChatActivity.M0
                host.finish()
                return
            }
        }
    }
}
