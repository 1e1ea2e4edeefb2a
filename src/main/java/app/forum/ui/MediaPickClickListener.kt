/*
 * Starts one of two media sources for an avatar upload: kind 0 opens the system photo picker for a
 * single item, and any other kind opens the camera preview screen.
 */
package app.forum.ui

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import app.media.PickMediaType
import tw.com.ixritix.forum.activity.CameraPreviewActivity

class MediaPickClickListener(
    private val fragment: AvatarUploadFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val pickPhotoLauncher = fragment.pickSingleMediaLauncher
                pickPhotoLauncher.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(PickMediaType)
                        .build(),
                )
            }
            else -> {
                // Needs a host activity; if hostActivity is null, the !! throws before anything is
                // launched.
                val intent =
                    Intent().setClass(fragment.hostActivity!!, CameraPreviewActivity::class.java)
                fragment.cameraPreviewResultLauncher.launch(intent)
            }
        }
    }
}
