/*
 * Inflates the camera screen's layout and holds its preview, photo image and three buttons. Each
 * view is looked up by id once, when the layout is inflated. Callers build the binding through
 * inflate and then read the views as properties.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.camera.view.PreviewView
import tw.com.ixritix.forum.R

/** The views of the camera screen (layout activity_camera_preview). */
class CameraPreviewBinding(
    val root: RelativeLayout,
    val previewView: PreviewView,
    val imageView: ImageView,
    val captureButton: ImageButton,
    val confirmButton: Button,
    val closeButton: ImageButton
) {
    companion object {
        /**
         * The root is inflated with no parent and left unattached, so the caller must set it as
         * the screen's content.
         */
        fun inflate(inflater: LayoutInflater): CameraPreviewBinding {
            // The layout's root must be a RelativeLayout, or this cast throws.
            val root = inflater.inflate(R.layout.activity_camera_preview, null, false) as RelativeLayout
            // Each lookup is asserted non-null, so a missing id fails here at inflation rather
            // than later.
            return CameraPreviewBinding(
                root,
                root.findViewById<PreviewView>(R.id.preview_view_camera_preview)!!,
                root.findViewById<ImageView>(R.id.image_view_camera_preview)!!,
                root.findViewById<ImageButton>(R.id.capture_button_camera_preview)!!,
                root.findViewById<Button>(R.id.confirm_button_camera_preview)!!,
                root.findViewById<ImageButton>(R.id.close_button_camera_preview)!!
            )
        }
    }
}
