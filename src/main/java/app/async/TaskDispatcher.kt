/*
 * One class implements several callback interfaces. The constructor's type code picks the branch
 * that runs and what target is cast to, so a mismatched type and target fails with
 * ClassCastException. execute runs log-store database jobs in transactions. apply records old
 * events per transport as dropped. attachCompleter stores a completer on camera state,
 * onImageProxy hands images to a completer or runner, and onChanged forwards observed values to
 * article or registration callbacks.
 */
package app.async

import android.animation.Animator
import android.database.Cursor
import androidx.lifecycle.Observer
import app.camera.CallbackRunner
import app.camera.CloseListener
import app.camera.CompleterCallback
import app.camera.DeferrableSurfaceState
import app.camera.ImageAvailableListener
import app.camera.ImageReaderCloseState
import app.camera.ImageReaderHandle
import app.camera.RepeatingRequestStartState
import app.log.EventRecord
import app.log.LogEventDropReason
import app.log.LogEventDropResult
import app.log.LogEventDropRowMapper
import app.log.LogEventFilter
import app.log.LogEventStore
import app.log.OnResultListener
import app.log.SynchronizedTask
import app.metrics.MetricsBuilder
import app.network.retry.LogEventFlushTask
import app.network.retry.LogEventUploadTask
import extensions.invisible
import extensions.show
import com.daimajia.androidanimations.library.YoYo
import ui.binding.MatchDetailBinding

class TaskDispatcher(
    val type: Int,
    val target: Any
) : Observer<Any?>, SynchronizedTask, YoYo.AnimatorCallback, CloseListener, OnResultListener, ImageAvailableListener {

    /**
     * Used as the row mapper for the cleanup query in type 9, built with type 14. Each row is a
     * count and a transport_name, and each count is recorded as dropped with reason
     * MESSAGE_TOO_OLD for that transport.
     */
    override fun apply(cursor: Any?): Any? {
        val rows = cursor as Cursor
        val log = target as LogEventStore
        while (rows.moveToNext()) {
            val count = rows.getInt(0)
            val transportName = rows.getString(1)
            log.recordDropped(count, LogEventDropReason.MESSAGE_TOO_OLD, transportName)
        }
        return null
    }

    /**
     * Animation callback on a MatchDetailBinding target: it hides the push zone and shows the
     * pushed label in its place.
     */
    override fun call(animator: Animator) {
        val binding = target as MatchDetailBinding
        val v = binding.linearlayoutPushZone
        v.invisible()
        binding.textviewPushed.show()
    }

    override fun execute(): Any? {
        when (type) {
            8 -> {
                val store = target as LogEventStore
                // The builder starts with no time window, no global metrics, an empty source list
                // and an empty namespace, so LogEventDropRowMapper fills it only from the rows
                // read here.
                val builder = MetricsBuilder()
                builder.timeWindow = null
                builder.sourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                // setTransactionSuccessful is reached only if the query and mapping finish without
                // throwing. endTransaction in finally then commits; otherwise it rolls back.
                database.beginTransaction()
                val result = try {
                    val dropped = LogEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        LogEventDropRowMapper(store, map, builder, 10)
                    ) as LogEventDropResult
                    database.setTransactionSuccessful()
                    dropped
                } finally {
                    database.endTransaction()
                }
                return result
            }
            9 -> {
                val store = target as LogEventStore
                // For example, currentTime 100000 and cleanUpAge 30000 give a cutoff of 70000, so
                // events with timestamp_ms below 70000 are counted and then deleted.
                val cutoff = store.clock.currentTime() - store.config.cleanUpAge
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // The drops are recorded with the same cutoff argument and inside the same
                    // transaction as the delete, so the recorded counts match the rows removed, or
                    // neither change persists.
                    LogEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        TaskDispatcher(14, store)
                    )
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                // Returns the number of event rows deleted.
                return deleted
            }
            // Clears all dropped-event counters and stamps last_metrics_upload_ms with the current
            // time in one transaction, so neither change persists without the other.
            10 -> {
                val store = (target as LogEventUploadTask).eventStore as LogEventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.currentTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Any other type loads event records through LogEventFilter(24) and hands each one
                // to the flush task's uploader with 1 and false.
                val flush = target as LogEventFlushTask
                val log = flush.store as LogEventStore
                @Suppress("UNCHECKED_CAST")
                (log.loadContexts(LogEventFilter(24)) as Iterable<EventRecord>).forEach {
                    flush.uploader.upload(it, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Stores the completer on camera state chosen by type and returns a label string. Type 13 uses
     * RepeatingRequestStartState, 19 uses ImageReaderCloseState, and every other type uses
     * DeferrableSurfaceState.
     */
    override fun attachCompleter(completer: CompleterCallback): Any {
        when (type) {
            13 -> {
                val state = target as RepeatingRequestStartState
                state.startCompleter = completer
                return "WaitForRepeatingRequestStart[$state]"
            }
            19 -> {
                val state = target as ImageReaderCloseState
                // The completer is written while holding state.lock, so any thread that later
                // locks the same object sees it.
                synchronized(state.lock) {
                    state.closeCompleter = completer
                    return "ProcessingImageReader-close"
                }
            }
            else -> {
                val state = target as DeferrableSurfaceState
                synchronized(state.lock) {
                    state.terminationCompleter = completer
                }
                return "DeferrableSurface-termination($state)"
            }
        }
    }

    override fun onImageProxy(imageProxy: ImageReaderHandle) {
        // Type 15 acquires one image and gives it to the completer. If set returns false the
        // completer did not take the proxy, so it is closed here. A null image or an
        // IllegalStateException from acquiring fails the completer instead.
        if (type == 15) {
            val completer = target as CompleterCallback
            try {
                val proxy = imageProxy.acquireImage()
                if (proxy != null) {
                    if (!completer.set(proxy)) {
                        proxy.close()
                    }
                } else {
                    completer.setException(IllegalStateException("Unable to acquire image"))
                }
            } catch (e: IllegalStateException) {
                completer.setException(e)
            }
        } else {
            val runner = target as CallbackRunner
            // pendingCount is raised under runner.lock before processImage runs, so the count
            // already includes this image while it is being processed.
            synchronized(runner.lock) {
                runner.pendingCount++
            }
            runner.processImage(imageProxy)
        }
    }

    /**
     * Types 0, 2, 3 and 4 forward the value to PostArticleCallback. Type 1 and every other type
     * forward it to ThirdPartyRegisterCallback.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val callback = target as PostArticleCallback
                callback.invoke(value)
            }
            1 -> {
                val callback = target as ThirdPartyRegisterCallback
                callback.invoke(value)
            }
            2 -> {
                val callback = target as PostArticleCallback
                callback.invoke(value)
            }
            3 -> {
                val callback = target as PostArticleCallback
                callback.invoke(value)
            }
            4 -> {
                val callback = target as PostArticleCallback
                callback.invoke(value)
            }
            else -> {
                val callback = target as ThirdPartyRegisterCallback
                callback.invoke(value)
            }
        }
    }
}
