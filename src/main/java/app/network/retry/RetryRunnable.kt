/*
 * Packs one of three deferred actions into a single Runnable; the kind value picks which one run
 * performs. Kind 0, built by the second constructor, uploads an event record when a network is
 * connected, otherwise hands it to a retry path, and then always runs a callback. The other kinds
 * build a CaptureException from a message, a code and a cause, and report it through an
 * ImageCapture save callback.
 */
package app.network.retry

import android.net.ConnectivityManager
import androidx.camera.core.ImageCapture
import app.camera.CaptureSequenceTask
import capture.CaptureException
import capture.ImageSaver
import capture.PipelineHolder
import event.EventRecord
import store.EventDatabase
import sync.SyncException
import tasks.GuardedAction

class RetryRunnable : Runnable {
    /**
     * These fields are untyped because each kind stores different objects in them; run casts them
     * back according to kind.
     */
    private val kind: Int
    private val owner: Any?
    private val index: Int
    private val payload: Any?
    private val extra: Any?

    constructor(owner: Any?, index: Int, message: String?, cause: Throwable?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.index = index
        payload = message
        extra = cause
    }

    /**
     * Always builds kind 0: index holds the attempt number and extra holds the callback to run
     * afterwards.
     */
    constructor(uploader: EventUploader?, record: EventRecord?, attempt: Int, callback: Runnable?) {
        kind = 0
        owner = uploader
        payload = record
        index = attempt
        extra = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                val record = payload as EventRecord
                val attempt = index
                val callback = extra as Runnable
                val uploader = owner as EventUploader
                val guard = uploader.guard
                try {
                    val eventStore = uploader.eventStore
                    (guard as EventDatabase).runGuarded(GuardedAction(9, eventStore))
                    // Uploads only when a network is active and connected. The return inside try
                    // still runs finally, so the callback runs on every path.
                    val networkInfo =
                        (uploader.context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        uploader.upload(record, attempt)
                        return
                    }
                    // 沒有網路時改為排程重試
                    (guard as EventDatabase).runGuarded(CaptureSequenceTask(attempt, uploader, record))
                } catch (e: SyncException) {
                    // A SyncException reschedules the record with the attempt count raised by one;
                    // for example, attempt 2 becomes 3.
                    uploader.scheduler.schedule(record, attempt + 1, false)
                } finally {
                    callback.run()
                }
            }
            1 -> {
                val holder = owner as PipelineHolder
                val message = payload as String?
                val cause = extra as Throwable?
                val exception = CaptureException(message, index, cause)
                val callback = holder.request.callback
                (callback as ImageCapture.OnImageSavedCallback).onError(exception)
            }
            else -> {
                val controller = (owner as ImageSaver).controller
                // Only index 1 keeps code 1; an index of 0, 2 or any other value becomes 0.
                val errorCode = if (index != 1) 0 else 1
                val message = payload as String?
                val cause = extra as Exception?
                (controller as ImageCapture.OnImageSavedCallback).onError(CaptureException(message, errorCode, cause))
            }
        }
        return
    }
}
