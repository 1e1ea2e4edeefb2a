/*
 * Each run serves one of five task shapes and casts the four untyped values differently for each,
 * so a value of the wrong type fails with ClassCastException only when the task runs. Kind 0
 * releases a surface and clears output fields that still refer to this task's objects. Kind 1
 * closes a session and notifies a dispatcher once closing and release both finish. Kind 2 feeds a
 * view hierarchy and text into app-event prediction, kind 3 stores a transport event through a
 * named backend, and any other kind forwards to PipelineConfig.process.
 */
package app.task

import android.view.Surface
import app.cache.MultiTypeHolder
import app.camera.SessionEntry
import app.camera.StoreHolder
import app.camera.TaskDispatcher
import com.facebook.FacebookSdk
import backends.TransportFactory
import callbacks.LogEventDropRowMapper
import capture.OutputFileOptions
import core.DefaultExecutor
import core.PipelineConfig
import core.SessionHolder
import events.EventRecord
import events.TransportEvent
import futures.Futures
import futures.SurfaceListFuture
import imaging.ImageData
import models.ModelRunner
import models.ModelTask
import render.PendingSurface
import safety.CrashGuard
import scheduling.TransportScheduler
import storage.LogEventStore
import suggestions.Analytics
import suggestions.AnalyticsStore
import suggestions.PredictionHistory
import tasks.ScheduleCallback
import util.JsonSetUtils
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executor
import java.util.logging.Logger
import org.json.JSONObject

/** Runs one of several deferred tasks; [kind] selects which one and how the four values are read. */
class TaskRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val output = first as ApiResponseBlock
                // The listener is executed and then cleared, so a second run over the same block
                // finds null and skips it.
                output.surfaceListener?.execute()
                output.surfaceListener = null

                val input = second as Surface
                input.release()

                // The identity checks clear these fields only if they still hold the objects given
                // to this task; a pending surface or image set since then stays in place.
                if (output.pendingSurface === third as PendingSurface?) {
                    output.pendingSurface = null
                }
                if (output.imageData === fourth as ImageData?) {
                    output.imageData = null
                }
            }
            1-> {
                val store = (first as StoreHolder)
                // The session leaves the store's collection before it is closed.
                store.sessions.remove(second as SessionEntry)
                val closeFuture = store.closeSession(second)
                (third as SessionHolder).release()
                // The dispatcher runs on the default executor once the combined future over the
                // close future and the holder's release future completes.
                val list = Arrays.asList(closeFuture, Futures.wrap(third.releaseFuture))
                SurfaceListFuture(ArrayList(list), false, DefaultExecutor.instance())
                    .addListener(fourth as TaskDispatcher, DefaultExecutor.instance())
            }
            2 -> {
                val viewHierarchy = first as JSONObject
                val textValue = second as String
                val analyticsStore = third as AnalyticsStore
                val pathID = fourth as String
                // When the crash guard has disabled AnalyticsStore, the task returns before doing
                // any work.
                if (CrashGuard.isDisabled(AnalyticsStore::class.java)) {
                    return
                }
                try {
                    // The inner catch silently swallows every Exception, so only Errors and other
                    // throwables that are not Exceptions reach CrashGuard.handle.
                    try {
                        val appName = JsonSetUtils.getAppName(FacebookSdk.getApplicationContext()).lowercase(Locale.getDefault())

                        val dense =
                            Analytics.denseFeatures(appName, viewHierarchy)

                        val textFeature:String =
                            Analytics.textFeature(textValue, analyticsStore.screenName, appName)

                        // Predict
                        if (null != dense) {
                            // Prediction runs only when dense features exist. The first result is
                            // always recorded under pathID, and only a label other than "other" is
                            // processed further.
                            val predictions =
                                ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(dense),
                                    arrayOf(textFeature)
                                )
                            if (predictions != null) {
                                val result = predictions[0]
                                PredictionHistory.addPrediction(pathID, result)
                                if ("other" != result) {
                                    Analytics.processPrediction(result, textValue, dense)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (t: Throwable) {
                    CrashGuard.handle(AnalyticsStore::class.java, t)
                }

            }
            3 -> {
                val record = second as EventRecord
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent
                val scheduler = first as TransportScheduler
                val log: Logger = TransportScheduler.logger
                try {
                    val backend = scheduler.backendRegistry.get(record.backendName)
                    // A backend missing from the registry is reported to the callback as
                    // IllegalArgumentException, and the event store is not touched.
                    if (backend == null) {
                        val message = "Transport backend '" + record.backendName + "' is not registered"
                        log.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as TransportFactory).decorate(event)

                        (scheduler.eventStore as LogEventStore).runCriticalSection(
                            LogEventDropRowMapper(
                                scheduler,
                                record,
                                decorated,
                                6
                            )
                        )
                        // Null signals success, after the decorated event has been persisted
                        // inside the store's critical section.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, the decoration or the storage step is logged
                    // and then passed to the callback.
                    log.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            else -> (first as PipelineConfig).process(
                second as OutputFileOptions,
                third as Executor,
                fourth as MultiTypeHolder
            )
        }
    }
}
