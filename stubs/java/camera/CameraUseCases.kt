// Stand-ins for CameraX use-case internals that b_2 names in package camera (ImageCapture/Preview session reset, the capture request queue, the reader proxy): only the members it calls.
package camera

import android.util.Size
import java.util.concurrent.Future

/** CameraX's ImageSaver: one class with capture.ImageSaver, which camera/TaskDispatcher(13) posts to b_2(28). */
typealias ImageSaver = capture.ImageSaver

/** Stand-in for CameraX's UseCaseConfig of the ImageCapture use case. */
class CaptureConfig

/** Stand-in for CameraX's SessionConfig: the session a use case asks the camera for. */
class SessionConfig(@JvmField val cameraId: String, @JvmField val resolution: Size?) {
    /** Stand-in for SessionConfig.Builder. */
    class Builder(@JvmField val cameraId: String, @JvmField val resolution: Size?) {
        fun build(): SessionConfig = SessionConfig(cameraId, resolution)
    }
}

/** Stand-in for CameraX's UseCase base as the session-error reset uses it: the bound camera and its session config. */
abstract class UseCaseBase {
    @JvmField var boundCameraId: String? = null
    @JvmField var sessionConfig: SessionConfig? = null
    @JvmField var resetCount = 0

    fun currentCamera(): Any? = boundCameraId
    fun currentCameraId(): String? = boundCameraId

    fun updateSessionConfig(config: SessionConfig) {
        sessionConfig = config
    }

    fun notifyReset() {
        resetCount++
    }
}

/** Stand-in for CameraX's ImageCapture use case: its capture pipeline and request queue. */
class CaptureUseCase : UseCaseBase() {
    @JvmField var requestQueue: CaptureRequestQueue? = null
    @JvmField var sessionConfigBuilder: SessionConfig.Builder = SessionConfig.Builder("", null)
    @JvmField var pipelineOpen = false

    fun clearPipeline() {
        pipelineOpen = false
    }

    fun createPipeline(cameraId: String, config: CaptureConfig, resolution: Size?): SessionConfig.Builder {
        pipelineOpen = true
        return SessionConfig.Builder(cameraId, resolution)
    }
}

/** Stand-in for CameraX's Preview use case: its session pipeline. */
class PreviewUseCase : UseCaseBase() {
    fun createPipeline(cameraId: String, config: cameraconfig.PreviewConfig, resolution: Size?): SessionConfig.Builder =
        SessionConfig.Builder(cameraId, resolution)
}

/** Stand-in for CameraX's TakePictureRequest. */
class CaptureRequest(@JvmField val id: Int)

/** Stand-in for CameraX's TakePictureManager queue: waiting requests and the one in flight. */
class CaptureRequestQueue {
    @JvmField val lock = Any()
    @JvmField val pendingRequests: MutableList<CaptureRequest> = ArrayList()
    @JvmField var currentRequest: CaptureRequest? = null
    @JvmField var currentFuture: Future<*>? = null
    @JvmField var issue: ((CaptureRequest) -> Future<*>)? = null

    fun enqueue(request: CaptureRequest) {
        synchronized(lock) { pendingRequests.add(request) }
        processNext()
    }

    /** Issues the next waiting request when none is in flight. */
    fun processNext() {
        val next = synchronized(lock) {
            if (currentRequest != null || pendingRequests.isEmpty()) return
            pendingRequests.removeAt(0).also { currentRequest = it }
        }
        currentFuture = issue?.invoke(next)
    }
}

/** Stand-in for the session-error listener task of CameraX's use cases: which use case (kind 0 capture, else preview) to reset on which camera. */
class SessionErrorTask(
    @JvmField val kind: Int,
    @JvmField val useCase: Any,
    @JvmField val cameraId: String,
    @JvmField val config: Any,
    @JvmField val resolution: Size?,
)

/** Stand-in for CameraX's SafeCloseImageReaderProxy: closes once no image is open. */
class ImageReaderProxy(@JvmField val delegate: Delegate) {
    /** Stand-in for the wrapped ImageReader. */
    fun interface Delegate {
        fun release()
    }

    @JvmField val lock = Any()
    @JvmField var isClosing = false
    @JvmField var openImageCount = 0
    @JvmField var closed = false

    fun close() {
        closed = true
    }
}

/** Stand-in for CameraX's ImageCaptureException-like use-case error. */
class UseCaseException(message: String, @JvmField val code: Int, cause: Throwable?) : Exception(message, cause)
