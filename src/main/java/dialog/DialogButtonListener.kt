package dialog

import android.content.DialogInterface
import tw.com.ixritix.forum.activity.CameraPreviewActivity
import java.io.File

/**
 * A dialog button that acts on a screen; kind 2 (the camera's discard confirmation) deletes the
 * photo taken and closes the camera without a result.
 */
class DialogButtonListener(private val kind: Int, private val owner: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            2 -> {
                val activity = owner as CameraPreviewActivity
                activity.photoUri?.path?.let { File(it).delete() }
                activity.photoUri = null
                activity.finish()
            }
        }
    }
}
