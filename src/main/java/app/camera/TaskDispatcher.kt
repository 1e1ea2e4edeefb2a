/*
 * Runs one small deferred action, chosen by an integer opcode, on two untyped slots. Each branch
 * casts target and payload to the types it needs, then delivers an event, updates or releases
 * camera and capture objects, saves or moves files, advances a queue, or starts or stops a
 * controller's configure chain based on camera state. The dispatcher holds no state of its own.
 * Every effect lands on the objects it was given, so the caller must pair each opcode with
 * matching argument types.
 */
package app.camera

import analytics.Analytics
import android.app.job.JobParameters
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.activity.b_2
import androidx.camera.lifecycle.e_2
import androidx.camera.view.PreviewView
import androidx.lifecycle.MutableLiveData
import callbacks.CallbackFutures
import capture.CallbackRunner
import capture.CaptureResultHolder
import capture.CaptureSession
import capture.DefaultExecutor
import capture.ImageReader
import capture.ImageReaderCloseState
import capture.ImageSaver
import capture.PipelineConfig
import capture.PipelineHolder
import capture.SessionConfigBuilder
import capture.SurfaceSize
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.n3_2
import com.google.firebase.perf.metrics.AppStartTrace
import completer.CompleterCallback
import app.task.ControllerPhase
import app.task.StateListener
import core.AttachEntry
import core.CameraState
import core.EventConsumer
import core.EventObserver
import core.ReleaseTask
import core.StateHolder
import core.UseCaseConfig
import delivery.Priority
import dispatch.DispatchData
import dispatch.Dispatcher
import events.EventValue
import futurecallbacks.ConfigureCallback
import futures.CameraProviderFuture
import futures.CompletionRunnable
import futures.FutureChain
import futures.Futures
import futures.SurfaceListFuture
import app.wrapper.TaggedHolder
import media.ImageData
import observe.ObservableHolder
import output.OutputFileOptions
import perfmetrics.ApplicationState
import perfmetrics.MetricBuilder
import perfmetrics.TraceMetric
import preview.PreviewBuilder
import queue.NodeQueue
import resolvers.ConfigureResolver
import tagging.ViewTagHolder
import tasks.TaskNode
import transport.EventRecord
import transport.TransportRuntime
import tw.com.ixritix.forum.activity.CameraPreviewActivity
import upload.Loader
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeoutException

/** Runs one of several small deferred tasks, chosen by [opcode], on [target] and [payload]. */
class TaskDispatcher(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    /**
     * A target or payload of the wrong type fails with ClassCastException at that branch's cast.
     */
    override fun run() {
        // Opcodes 0 through 21 each have a branch; any other value, negatives included, goes to
        // the else branch, which treats target as a ReleaseTask.
        when (opcode) {
            0 -> {
                val x = payload as EventValue
                (target as EventObserver).onEvent(x)
            }
            1 -> {
                val x = target as CaptureResultDispatcher
                // Listeners whose onCaptureCompleted returns true are collected here and removed
                // only after the loop, because removing from the HashSet while iterating it would
                // throw ConcurrentModificationException. With three listeners where one returns
                // true, the set ends with two.
                var shouldRemove: MutableSet<CaptureResultListener> = hashSetOf()
                val listeners = x.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureCompleted(payload as TotalCaptureResult)) {
                        shouldRemove.add(listener)
                    }
                }
                if (shouldRemove.isNotEmpty()) {
                    listeners.removeAll(shouldRemove)
                }
            }
            2 -> {
                // Releases the Surface first, then the SurfaceTexture carried in payload.
                val x = target as Surface
                x.release()
                // Release the SurfaceTexture.
                val st = payload as SurfaceTexture
                st.release()
            }
            3 -> {
                val x = target as AttachedCamera
                x.toString()
                // An entry is marked inactive but stays in the map while it is still attached; it
                // is dropped only when it is neither active nor attached. A missing key changes
                // nothing in the map.
                val te = x.attachState.attachments as LinkedHashMap<String, AttachEntry>
                val key = payload as String
                if (te.containsKey(key)) {
                    val entryValue = te[key]!!
                    entryValue.active = false
                    if (!entryValue.attached) {
                        te.remove(key)
                    }
                }
                // Runs whether or not the key was present.
                x.updateSession()
            }
            4 -> {
                val x = target as String
                val y = payload as String
                // Logs the two strings with an empty float array.
                Analytics.logButtonEvent(x, y, FloatArray(0))
            }
            5 -> {
                val x = target as AppStartTrace
                val y = payload as MetricBuilder
                // Builds the metric from payload and passes it on together with
                // ApplicationState.FOREGROUND_BACKGROUND.
                x.c.c(y.build() as TraceMetric, ApplicationState.FOREGROUND_BACKGROUND)
            }
            6 -> {
                val x = target as CameraProviderFuture
                val y = payload as CameraPreviewActivity
                val cameraProvider = x.get() as e_2

                // Preview
                val preview = PreviewBuilder(2).build()
                // The surface provider is set here before binding and again after binding
                // succeeds.
                preview.setSurfaceProvider((y.viewBinding.previewView as PreviewView).surfaceProvider)
                y.preview = preview

                // Image capture
                y.imageCapture = ImageCaptureHelper(15).create()

                // Build and bind the camera use cases.
                val builder: LinkedHashSet<UseCaseConfig> = LinkedHashSet()

                // The only filter is a config with lensFacing 1; the LinkedHashSet keeps insertion
                // order.
                val useCase1 = UseCaseConfig()
                useCase1.lensFacing = 1
                builder.add(useCase1)
                val useCaseConfig = SessionConfigBuilder()
                useCaseConfig.filters = builder
                // If binding throws, the failure is only logged, and the activity keeps the
                // preview and imageCapture it was just given.
                try {
                    cameraProvider.b()
                    cameraProvider.a(y, useCaseConfig, y.preview, y.imageCapture)

                    y.preview?.setSurfaceProvider((y.viewBinding.previewView as PreviewView).surfaceProvider)
                } catch (e: Exception) {
                    Log.e("CameraPreviewActivity", "Use case binding failed", e)
                }
            }
            7 -> {
                // Passes false to jobFinished, so the job is reported as done without asking for a
                // reschedule.
                val a2 = payload as JobParameters
                (target as JobInfoSchedulerService).jobFinished(a2, false)
            }
            8 -> {
                val loader = target as Loader
                try {
                    // Uploads at Priority.HIGHEST. Only SQLException is caught, so in that case
                    // execution still reaches the latch below.
                    val transportContext =
                        (loader.store.transportContext as EventRecord).withPriority(Priority.HIGHEST)
                    val transportRuntime = TransportRuntime.getInstance()
                    transportRuntime.uploader.upload(transportContext, 1)
                } catch (e: SQLException) {
                }
                // Counts down after the upload attempt, releasing any thread waiting on this
                // latch.
                val latch = payload as CountDownLatch
                latch.countDown()
            }
            9 -> {
                val x = target as ViewTagHolder
                val y = payload as Array<View>
                // A key of -1 means no timestamp tag is set. Otherwise System.nanoTime is read
                // once per view, so each view gets its own reading.
                val ve = x.timestampTagKey
                if (ve != -1) {
                    // Tag the view
                    for (view: View in y) {
                        view.setTag(ve, System.nanoTime())
                    }
                }

                // A second key, also skipped when -1, is cleared to null on every view.
                val backupTag = x.clearTagKey
                if (backupTag != -1) {
                    // Clear the second tag on every view.
                    for (view: View in y) {
                        view.setTag(backupTag, null)
                    }
                }
            }
            10 -> {
                val x = target as n3_2
                val y = payload as EventConsumer
                // Hands target to the consumer.
                y.accept(x)
            }
            11 -> {
                val z = target as CaptureSession
                val y = payload as SurfaceSize
                // The closed flag is read under the session lock. Whatever it is, the processing
                // flag is reset and processNext is called below, so the queue keeps moving.
                val isClosed = synchronized(z.lock) { z.closed }
                if (!isClosed) {
                    val width = y.getWidth()
                    val height = y.getHeight()
                    val yuvImageSize = Size(width, height)
                    // pendingRequest must be non-null here, or the non-null assertion throws.
                    val request = z.pendingRequest!!
                    // Uses only the first key of the tag map, so the map must hold at least one
                    // entry and its value must be an Int.
                    val tag = request.tagBundle().tagMap.keys.iterator().next() as String
                    val tagValue = request.tagBundle().tagMap[tag] as Int
                    val holder = CaptureResultHolder(y, yuvImageSize, request)
                    // Cleared before processing, so a later request can take its place.
                    z.pendingRequest = null
                    val bundle = ResultBundle(tag, listOf(tagValue))
                    bundle.add(holder)
                    try {
                        // Processor failures are caught so that the reset of the processing flag
                        // below always runs.
                        z.processor.process(bundle)
                    } catch (e: Exception) {
                        e.message
                    }
                }
                synchronized(z.lock) {
                    z.processing = false
                }
                z.processNext()
            }
            12 -> {
                // Gathers the saver's inputs from the pipeline request and the result holder's
                // rotation, then schedules the save on the config's ioExecutor.
                val x = (target as PipelineHolder).request
                val y = payload as CaptureResultHolder

                val config = x.f_2 as PipelineConfig
                val executor = config.ioExecutor
                val rotationDegrees = y.imageInfo().rotationDegrees()
                val metadata = x.d as CameraBridge
                val outputOptions = x.b as OutputFileOptions
                val executorService = x.c as Executor
                val sequentialExecutor = config.sequentialExecutor

                executor.execute(
                    ImageSaver(
                        y,
                        outputOptions,
                        rotationDegrees,
                        x.a,
                        executorService,
                        sequentialExecutor,
                        metadata,
                    ),
                )
            }
            13 -> {
                // Moves the temporary file in payload to the destination file from the saver's
                // output options. A saveError of 0 means success and 1 means failure.
                val x = target as ImageSaver
                val saveLocation = x.outputOptions
                val y = payload as File
                var error: Exception? = null
                var errorMessage: String? = null
                var saveError = 1
                var uri: Uri? = null
                try {
                    val dst = saveLocation.file

                    // An existing destination is deleted first, because File.renameTo may fail
                    // when the target already exists.
                    if (dst.exists()) {
                        dst.delete()
                    }

                    // Move the file to the destination.
                    if (!y.renameTo(dst)) {
                        errorMessage = "Failed to rename file."
                        saveError = 1
                    } else {
                        errorMessage = null
                        saveError = 0
                    }
                    // The Uri is only used when saveError ends as 0.
                    uri = Uri.fromFile(dst)
                } catch (e: IOException) {
                    error = e
                    errorMessage = "Failed to write destination file."
                    saveError = 1
                } catch (e: IllegalArgumentException) {
                    error = e
                    errorMessage = "Failed to write destination file."
                    saveError = 1
                } finally {
                    // Ensure tmp file is deleted.
                    y.delete()
                }
                // Failures are reported through postError. On success, the Uri goes to the
                // callback executor, and a rejected execution is dropped.
                if (saveError != 0) {
                    x.postError(saveError, errorMessage, error)
                } else {
                    try {
                        x.callbackExecutor.execute(b_2(28, x, uri))
                    } catch (e: RejectedExecutionException) {
                    }
                }
            }
            14 -> {
                val z = target as CallbackRunner
                val y = payload as EventConsumer
                y.accept(z)
            }
            15 -> {
                val z = target as ImageReader
                val y = payload as ImageData
                z.onImage(y)
            }
            16 -> {
                val z = target as ImageReaderCloseState
                // Closes the state before completing the completer with null. A null completer is
                // skipped.
                z.close()
                val y = payload as CompleterCallback?
                y?.set(null)
            }
            17 -> {
                val z = target as ImageCaptureHelper
                val y = payload as EventConsumer
                val imageReaderCloseState =
                    z.value as ImageReaderCloseState
                // Passes the helper's value to the consumer as an ImageReaderCloseState.
                y.accept(imageReaderCloseState)
            }
            18 -> {
                val z = target as TaskNode
                val y = payload as NodeQueue
                try {
                    // The finally block reports the node to the queue even when the task throws,
                    // and the exception still propagates.
                    val runnable = z.task as Runnable
                    runnable.run()
                } finally {
                    y.complete(z)
                }
            }
            19 -> {
                val z = target as Dispatcher
                val y = payload as DispatchData
                // Forwards both parts of the dispatch data.
                z.dispatch(y.first, y.second)
            }
            20 -> {
                val z = target as SurfaceListFuture
                // Acts only if the inner future has not finished. The completer fails with a
                // TimeoutException, then the future is cancelled with cancel(true), which allows
                // interruption. If it has finished, nothing happens.
                if (!z.innerFuture.isDone) {
                    val exception = TimeoutException("Cannot complete surfaceList within 5000")
                    val completer = payload as CompleterCallback
                    completer.setException(exception)

                    z.cancel(true)
                }
            }
            21 -> {
                val z = target as ObservableHolder
                val y = payload as ReleaseTask
                val observable = z.observable as MutableLiveData<*>
                // Detaches the release task from the live data it was observing.
                observable.removeObserver(y)
            }
            else -> {
                val releaseTask = target as ReleaseTask
                // Does nothing once the task is no longer active.
                if (releaseTask.active.get()) {
                    val stateHolder = payload as StateHolder
                    val controllerState = releaseTask.controllerState
                    val currentState = stateHolder.state

                    // CLOSING, CLOSED, RELEASING and RELEASED take the stop path. OPENING, OPEN
                    // and PENDING_OPEN may start the chain. Any other state does nothing.
                    if (currentState != CameraState.CLOSING &&
                        currentState != CameraState.CLOSED &&
                        currentState != CameraState.RELEASING &&
                        currentState != CameraState.RELEASED
                    ) {
                        // The started flag keeps the chain from being built twice. With OPEN and
                        // started false, it is built and started becomes true; a second run with
                        // OPEN then does nothing.
                        if ((currentState == CameraState.OPENING ||
                                currentState == CameraState.OPEN ||
                                currentState == CameraState.PENDING_OPEN) &&
                            !controllerState.started
                        ) {
                            controllerState.setPhase(ControllerPhase.IDLE)

                            val configuredList: MutableList<Any?> = mutableListOf()
                            val control = controllerState.control as CameraControl
                            // Wraps the configure step as a future and chains two StateListener
                            // transforms on the default executor.
                            val async = FutureChain.from(
                                CallbackFutures.getFuture(
                                    ConfigureResolver(controllerState, control, configuredList, 1),
                                ),
                            )

                            val getCameraFuture = Futures.transform(
                                async,
                                StateListener(controllerState),
                                DefaultExecutor.instance()
                            )
                            val completeFuture = Futures.transform(
                                getCameraFuture,
                                TaggedHolder(10, StateListener(controllerState)),
                                DefaultExecutor.instance()
                            )
                            // Stored so that the stop path can cancel it later.
                            controllerState.pendingFuture = completeFuture

                            // Notify once the chained future completes.
                            val configuredCallback =
                                ConfigureCallback(controllerState, configuredList, control, 20, false)
                            // Runs the configure callback once the chained future completes,
                            // whether it succeeds, fails or is cancelled.
                            completeFuture.addListener(
                                CompletionRunnable(0, completeFuture, configuredCallback),
                                DefaultExecutor.instance()
                            )

                            // Set only after the listener is registered.
                            controllerState.started = true
                        }
                    } else {
                        // The phase goes to IDLE on every closing state, even when nothing was
                        // started. With CLOSED and started true, the pending future is cancelled
                        // and cleared.
                        controllerState.setPhase(ControllerPhase.IDLE)
                        if (controllerState.started) {
                            controllerState.started = false

                            // Cancel the pending future, if any.
                            val closeFuture = controllerState.pendingFuture as FutureChain?
                            if (closeFuture != null) {
                                // Cancels with cancel(false), so a running step is not
                                // interrupted.
                                closeFuture.cancel(false)
                                controllerState.pendingFuture = null
                            }
                        }
                    }
                }
            }
        }
    }
}
