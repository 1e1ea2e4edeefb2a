// Stand-ins for CameraX internals that the dispatchers name in package app.camera: only the members they call.
package app.camera

import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import core.AttachEntry

/** CameraX's futures completer: the served concurrent-futures CallbackToFutureAdapter.Completer. */
typealias CompleterCallback = CallbackToFutureAdapter.Completer<Any?>

/** CameraX's future resolver: the served concurrent-futures CallbackToFutureAdapter.Resolver. */
typealias CloseListener = CallbackToFutureAdapter.Resolver<Any?>

/** Stand-in for CameraX's ImageReaderProxy: hands out the next image, or null when none is ready. */
fun interface ImageReaderHandle {
    fun acquireImage(): AutoCloseable?
}

/** Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener. */
interface ImageAvailableListener {
    fun onImageProxy(imageProxy: ImageReaderHandle)
}

/** Stand-in for CameraX's image-analysis callback runner: counts the images in flight and hands each to its processor. */
class CallbackRunner(private val processor: (ImageReaderHandle) -> Unit) {
    @JvmField val lock = Any()
    @JvmField var pendingCount = 0

    fun processImage(imageProxy: ImageReaderHandle) {
        processor(imageProxy)
    }
}

/** Stand-in for CameraX's ProcessingImageReader close state. */
class ImageReaderCloseState {
    @JvmField val lock = Any()
    @JvmField var closeCompleter: CompleterCallback? = null
    @JvmField var closed = false

    /** Marks the reader closed and completes a waiting close future. */
    fun close() {
        synchronized(lock) {
            closed = true
            closeCompleter?.set(null)
        }
    }
}

/** Stand-in for CameraX's DeferrableSurface termination state. */
class DeferrableSurfaceState {
    @JvmField val lock = Any()
    @JvmField var terminationCompleter: CompleterCallback? = null
}

/** Stand-in for Camera2's WaitForRepeatingRequestStart state. */
class RepeatingRequestStartState {
    @JvmField var startCompleter: CompleterCallback? = null
}

/** Stand-in for Camera2's CaptureResultListener. Returning true drops the listener. */
fun interface CaptureResultListener {
    fun onCaptureCompleted(result: TotalCaptureResult): Boolean
}

/** Stand-in for Camera2's capture-result dispatcher: the set of result listeners. */
class CaptureResultDispatcher {
    @JvmField val listeners: HashSet<CaptureResultListener> = HashSet()
}

/** Stand-in for CameraX's UseCaseAttachState: entries keyed by use-case name. */
class AttachState {
    @JvmField val attachments: LinkedHashMap<String, AttachEntry> = LinkedHashMap()
}

/** Stand-in for Camera2CameraImpl as its attach state's owner; updateSession re-reads the active entries. */
class AttachedCamera {
    @JvmField val attachState = AttachState()
    @JvmField var activeUseCases: List<String> = emptyList()

    fun updateSession() {
        activeUseCases = attachState.attachments.filterValues { it.active }.keys.toList()
    }
}

/** Stand-in for CameraX's ProcessingRequest result bundle: capture results tagged by stage. */
class ResultBundle(@JvmField val tag: String, @JvmField val stageIds: List<Int>) {
    @JvmField val results: MutableList<Any?> = ArrayList()

    fun add(result: Any?) {
        results.add(result)
    }
}

/** Stand-in for Camera2CameraControlImpl: only its identity is passed along. */
class CameraControl
