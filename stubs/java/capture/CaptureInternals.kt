// Stand-ins for CameraX capture-pipeline internals that camera/TaskDispatcher names in package capture: only the members it calls.
package capture

import android.util.Size
import core.UseCaseConfig
import output.OutputFileOptions
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

/** CameraX's ProcessingImageReader close state (one class with app.camera's). */
typealias ImageReaderCloseState = app.camera.ImageReaderCloseState

/** CameraX's analysis callback runner (one class with app.camera's). */
typealias CallbackRunner = app.camera.CallbackRunner

/** Stand-in for CameraXExecutors.directExecutor(): runs each task on the calling thread. */
object DefaultExecutor {
    private val direct = Executor { it.run() }

    @JvmStatic
    fun instance(): Executor = direct
}

/** Stand-in for CameraX's CameraSelector.Builder: the camera filters, one per required lens facing. */
class SessionConfigBuilder {
    @JvmField var filters: LinkedHashSet<UseCaseConfig> = LinkedHashSet()

    /** The lens facing the filters require, or -1 when none does. */
    fun lensFacing(): Int = filters.firstOrNull { it.lensFacing != -1 }?.lensFacing ?: -1
}

/** Stand-in for CameraX's ImageProxy as the capture pipeline carries it: its size and its JPEG bytes. */
class SurfaceSize(private val width: Int, private val height: Int, @JvmField val jpeg: ByteArray) {
    fun getWidth(): Int = width
    fun getHeight(): Int = height
}

/** Stand-in for CameraX's ImageInfo: only the rotation is read. */
class ImageInfo(private val rotation: Int) {
    fun rotationDegrees(): Int = rotation
}

/** Stand-in for CameraX's TagBundle: the capture stage ids keyed by tag. */
class TagBundle(@JvmField val tagMap: Map<String, Any?>)

/** Stand-in for CameraX's capture request as the processing session holds it. */
class CaptureRequestInfo(private val tags: TagBundle, @JvmField val rotationDegrees: Int) {
    fun tagBundle(): TagBundle = tags
}

/** Stand-in for CameraX's captured image with its info: the image, its size and the request it answers. */
class CaptureResultHolder(@JvmField val image: SurfaceSize, @JvmField val size: Size, @JvmField val request: CaptureRequestInfo) {
    fun imageInfo(): ImageInfo = ImageInfo(request.rotationDegrees)
}

/** Stand-in for CameraX's ImageReader result receiver. */
fun interface ImageReader {
    fun onImage(image: media.ImageData)
}

/** Stand-in for CameraX's ProcessingCaptureSession: one pending request at a time goes to its processor. */
class CaptureSession(@JvmField val processor: Processor) {
    /** Stand-in for CameraX's SessionProcessor. */
    fun interface Processor {
        fun process(bundle: app.camera.ResultBundle)
    }

    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField var processing = false
    @JvmField var pendingRequest: CaptureRequestInfo? = null
    @JvmField val queue: ArrayDeque<Runnable> = ArrayDeque()

    /** Starts the next queued request, if any, unless one is being processed. */
    fun processNext() {
        val next = synchronized(lock) {
            if (processing || closed) null else queue.removeFirstOrNull()?.also { processing = true }
        }
        next?.run()
    }
}

/** Stand-in for CameraX's ImagePipeline config: the executors the saver runs on, and the take-picture requests it was given. */
class PipelineConfig(@JvmField val ioExecutor: Executor, @JvmField val sequentialExecutor: Executor) {
    @JvmField val requests: MutableList<PipelineRequest> = ArrayList()

    /** Queues a take-picture request: save to the options' file, report to the callback on the executor. */
    fun process(options: OutputFileOptions, executor: Executor, callback: Any?) {
        synchronized(requests) { requests.add(PipelineRequest(this, null, options, executor, callback)) }
    }
}

/** Stand-in for CameraX's TakePictureRequest as the pipeline reads its (obfuscated) fields. */
class PipelineRequest(
    @JvmField val f_2: PipelineConfig,
    @JvmField val d: Any?,
    @JvmField val b: OutputFileOptions,
    @JvmField val c: Executor,
    @JvmField val a: Any?,
) {
    /** The user's saved callback. */
    val callback: Any? get() = a
}

/** Stand-in for CameraX's capture node holding the request in flight. */
class PipelineHolder(@JvmField val request: PipelineRequest)

/**
 * Stand-in for CameraX's ImageSaver: writes the captured JPEG to a temporary file next to the
 * destination, then hands it to camera/TaskDispatcher(13), which moves it into place and posts the
 * result (androidx.activity.b_2(28)) on the callback executor.
 */
class ImageSaver(
    @JvmField val image: CaptureResultHolder,
    @JvmField val outputOptions: OutputFileOptions,
    @JvmField val rotationDegrees: Int,
    listener: Any?,
    @JvmField val callbackExecutor: Executor,
    @JvmField val sequentialExecutor: Executor,
    @JvmField val controller: Any?,
) : Runnable {

    /** Stand-in for CameraX's saved-callback holder: the user's callback. */
    class SavedCallback(@JvmField val listener: Any?)

    @JvmField val savedCallback = SavedCallback(listener)

    override fun run() {
        val tmp = File(outputOptions.file.absoluteFile.parentFile, "CameraX" + UUID.randomUUID() + ".tmp")
        try {
            tmp.writeBytes(image.image.jpeg)
        } catch (e: Exception) {
            tmp.delete()
            postError(1, "Failed to write temp file", e)
            return
        }
        sequentialExecutor.execute(app.camera.TaskDispatcher(13, this, tmp))
    }

    /** Reports a failed save to [controller], the user's callback, on the callback executor (RetryRunnable). */
    fun postError(saveError: Int, message: String?, cause: Exception?) {
        callbackExecutor.execute(app.network.retry.RetryRunnable(this, saveError, message, cause, 2))
    }
}
