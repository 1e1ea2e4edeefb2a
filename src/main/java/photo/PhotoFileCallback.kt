/*
 * Handles the camera's capture result: once the photo file is saved, its Uri becomes the screen's
 * photoUri and the photo replaces the shutter in the preview, with the confirm button; a failed
 * capture only prints its stack trace.
 */
package photo

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import tw.com.ixritix.forum.activity.CameraPreviewActivity
import util.ViewUtils
import java.io.File

/**
 * The camera screen's answer to a capture: the saved photo becomes the screen's [photoUri][CameraPreviewActivity.photoUri]
 * and is shown in place of the shutter, with the confirm button.
 */
class PhotoFileCallback(val activity: CameraPreviewActivity, val file: File) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        activity.photoUri = Uri.fromFile(file)
        var thumbnail = MediaStore.Images.Media.getBitmap(activity.contentResolver, activity.photoUri)
        // A landscape bitmap (4000x3000, say) is turned 90 degrees so the preview stands upright;
        // a square or portrait one is shown as decoded.
        if (thumbnail.width > thumbnail.height) {
            val m = Matrix()
            m.setRotate(90f)
            thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.width, thumbnail.height, m, true)
        }
        activity.viewBinding.imageView.setImageBitmap(thumbnail)
        ViewUtils.setVisible(activity.viewBinding.imageView, true)
        // GONE, so the capture button gives up its space to the preview.
        activity.viewBinding.captureButton.visibility = View.GONE
        ViewUtils.setVisible(activity.viewBinding.confirmButton, true)
    }

    /**
     * Nothing on screen changes here, and photoUri is left as it was.
     */
    override fun onError(exception: ImageCaptureException) {
        exception.printStackTrace()
    }
}
