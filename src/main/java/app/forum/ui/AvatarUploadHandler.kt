/*
 * Handles results for AvatarUploadFragment, with the kind passed at construction choosing the
 * branch. One branch turns an upload response into an error dialog when the upload failed. The
 * other branch takes a flag that, when true, calls authViewModel.fetchNickNameBadgeNumberSex.
 */
package app.forum.ui

import androidx.appcompat.app.AlertDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.SuccessResponse

class AvatarUploadHandler(
    private val owner: AvatarUploadFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Kind 0 receives the avatar upload response; any other kind receives a Boolean
     * that, when true, makes the auth view model load its data again.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val response = p1 as SuccessResponse? ?: return

                val fragment = owner
                val errorMessage: String

                // A server error comes first and shows its description. A response with no error
                // but result false gets a fixed failure message.
                if (response.error != null) {
                    errorMessage = response.description
                } else if (!response.result) {
                    errorMessage = "大頭照更新失敗，請重新操作"
                } else {
                    errorMessage = ""
                }

                // The uploading dialog is dismissed only on failure, just before the error dialog
                // opens. On success it is left as it is. hostActivity!! throws if the fragment is
                // detached.
                if (errorMessage != "") {
                    fragment.mAvatarUploadingAlertDialog.dismiss()
                    AlertDialog.Builder(fragment.hostActivity!!, R.style.AvatarDialogStyle)
                        .setMessage(errorMessage)
                        .create()
                        .show()
                }
            }

            else -> {
                val shouldNavigate = p1 as Boolean
                val fragment = owner
                if (shouldNavigate) {
                    fragment.authViewModel.fetchNickNameBadgeNumberSex()
                }
            }
        }
    }
}
