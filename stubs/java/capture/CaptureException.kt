// Stand-in for CameraX's ImageCaptureException with its error code (capture errors in RetryRunnable).
package capture

class CaptureException(message: String?, @JvmField val imageCaptureError: Int, cause: Throwable?) :
    androidx.camera.core.ImageCaptureException(message, cause)

/** The ImageSaver's output options (one class with output.OutputFileOptions). */
typealias OutputFileOptions = output.OutputFileOptions
