/*
 * Receives the image chosen for a new avatar, starts its upload, and reacts to the upload outcome.
 * `kind` selects how an activity result is read: 0 expects a Uri, and any other value expects an
 * ActivityResult carrying a "photoUri" string extra. onActivityResult shows the uploading dialog
 * before calling uploadAvatar, and onChanged dismisses that dialog when a Boolean outcome arrives.
 */
package app.forum.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import app.forum.AuthViewModel
import app.forum.FetchProfileTask

class AvatarResultHandler(
    private val owner: AvatarUploadFragment,
    private val kind: Int
) : ActivityResultCallback<Any?>, Observer<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // A null Uri means nothing was picked, so no dialog or upload follows.
                val imageUri = result as Uri?
                val fragment = owner
                if (imageUri != null) {
                    fragment.mAvatarUploadingAlertDialog.show()
                    fragment.uploadAvatar(imageUri)
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                val fragment = owner
                // Non-OK results, such as a cancelled screen, are ignored.
                if (activityResult.resultCode != Activity.RESULT_OK) {
                    return
                }
                val data: Intent? = activityResult.data
                // The extra arrives as a string and is parsed back into a Uri before upload.
                val photoUri = data?.getStringExtra("photoUri")
                if (photoUri != null) {
                    fragment.mAvatarUploadingAlertDialog.show()
                    fragment.uploadAvatar(Uri.parse(photoUri))
                }
            }
        }
    }

    override fun onChanged(result: Any?) {
        // Null is the cleared value of a closed sheet (onDestroyView): no outcome.
        val success = result as Boolean? ?: return
        val fragment = owner
        fragment.mAvatarUploadingAlertDialog.dismiss()
        // On success the profile is fetched again in the view model's scope, so the new avatar is
        // loaded.
        if (success) {
            // Log the confirm event
            android.support.v4.media.b_2.u("clickMainMenuButton", "editProfilePic_confirm")
            val authViewModel: AuthViewModel = fragment.authViewModel
            authViewModel.viewModelScope.launch { FetchProfileTask(authViewModel).run() }
        } else {
            // On failure a styled dialog tells the user the avatar update failed.
            val builder = androidx.appcompat.app.g_2(fragment.attachedActivity!!, R.style.AvatarDialogStyle)
            // Set the dialog message
            (builder.c as androidx.appcompat.app.c_2).f = "大頭照更新失敗，請重新操作"
            builder.c().show()
        }
    }
}
