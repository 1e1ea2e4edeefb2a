/*
 * Handles the three buttons of the camera preview screen, chosen by the action code given at
 * construction. Code 0 captures a photo into a timestamped JPEG in the activity's output directory
 * and hands the result to PhotoFileCallback on the main thread. Code 1 returns the photo's URI as
 * the activity result, and any other code discards. Approve and discard both depend on
 * activity.photoUri being set.
 */
package app.async

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import photo.PhotoFileCallback
import tw.com.ixritix.forum.activity.CameraPreviewActivity
import androidx.camera.core.ImageCapture

/** CameraPreviewActivity 的通用 click listener：透過 [action] 分派 shutter / approve / discard 三種點擊。 */
class CameraClickListener(
    private val activity: CameraPreviewActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Nothing happens while the activity has no ImageCapture yet.
                val imageCapture = activity.imageCapture ?: return
                // A millisecond timestamp in the name keeps quick successive shots from sharing
                // one file.
                val photoFile = File(
                    activity.outputDirectory,
                    SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS", Locale.TAIWAN
                    ).format(System.currentTimeMillis()) + ".jpg"
                )
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                imageCapture.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(activity),
                    PhotoFileCallback(activity, photoFile)
                )
            }

            1 -> {
                // Approve is ignored until a photo exists.
                if (activity.photoUri == null) return
                val data = Intent()
                // The URI travels as a string under the key photoUri, so the receiver has to parse
                // it back.
                data.putExtra("photoUri", activity.photoUri.toString())
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }

            else -> {
                // With nothing captured the screen simply closes. Otherwise the discard dialog
                // runs in the lifecycle scope, so it is cancelled if the activity is destroyed.
                if (activity.photoUri == null) {
                    activity.finish()
                } else {
                    activity.lifecycleScope.launch {
                        DiscardPhotoDialog(activity)(this)
                    }
                }
            }
        }
    }
}
