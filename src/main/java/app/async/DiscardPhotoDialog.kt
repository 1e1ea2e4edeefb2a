/*
 * Builds and shows a confirmation dialog asking whether to discard the camera preview photo. The
 * OK button goes to DialogButtonListener, built with code 2 and the activity, and Cancel goes to
 * CancelClickListener. Each invoke creates a new dialog and keeps no reference to it.
 */
package app.async

import androidx.appcompat.app.AlertDialog
import dialog.DialogButtonListener
import forum.dialog.CancelClickListener
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.CameraPreviewActivity

final class DiscardPhotoDialog(
    private val cameraActivity: CameraPreviewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val a = cameraActivity
        val builder = AlertDialog.Builder(a, R.style.MaterialDesignGrayCancelDialogStyle)
            .setMessage(a.getString(R.string.camera_preview_discard_photo))
            .setPositiveButton(
                a.getString(R.string.ok),
                DialogButtonListener(2, a)
            )
            .setNegativeButton(
                a.getString(R.string.cancel),
                CancelClickListener()
            )
        builder.create().show()
    }
}
