package app.camera

import androidx.camera.core.ImageCapture

/**
 * The names camera/TaskDispatcher uses on ImageCaptureHelper: CameraX's ImageCapture.Builder.build()
 * as create(), and the wrapped object as value.
 */
fun ImageCaptureHelper.create(): ImageCapture = ImageCapture.Builder().build()

val ImageCaptureHelper.value: Any? get() = target

