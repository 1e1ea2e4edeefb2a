/*
 * Runs one of several jobs behind the Callable interface, chosen by kind: a plain Runnable, a
 * TaskRunnable with started and failed flags, a low-quality JPEG capture of a view returned as
 * Base64 text, passing a ServiceRequest payload to k4_2, or preparing a measurement client's
 * service and reporting through its logger.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Process
import android.util.Base64
import android.view.View

import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.measurement.internal.zzaw

import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

import background.TaskRunnable
import measurement.Preconditions
import measurement.MeasurementClient
import measurement.ServiceRequest

class ScreenshotTask(val kind: Int, val target: Any) : Callable<Any?> {

    /**
     * data and name are not kept; this form just selects kind 4 with the client as target.
     */
    constructor(client: MeasurementClient, data: zzaw, name: String) : this(4, client)

    /**
     * The view is held weakly, so a queued capture does not keep it alive; a view that has been
     * collected yields an empty string.
     */
    constructor(rootView: View) : this(2, WeakReference(rootView))

    override fun call(): Any? {

        when (this.kind) {
            0 -> {
                (this.target as Runnable).run()
                return null
            }
            //TaskRunnable
            1 -> {
                val task = this.target as TaskRunnable
                task.started.set(true)
                try {
                    // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND.
                    Process.setThreadPriority(10)
                    task.doInBackground()
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    task.failed.set(true)
                    throw e
                } finally {
                    // Runs on success and on failure, so postResult(null) is reached even when the
                    // exception propagates after failed is set.
                    task.postResult(null)
                }

                return null
            }
            2 -> {
                var bitmap = ""
                val scLayout = (this.target as WeakReference<*>).get() as View?
                //空的時候回傳空字串
                if (scLayout != null && scLayout.width != 0 && scLayout.height != 0) {
                    val b = Bitmap.createBitmap(scLayout.width, scLayout.height, Bitmap.Config.RGB_565)
                    val c = Canvas(b)
                    scLayout.draw(c)
                    val bos = ByteArrayOutputStream()
                    // RGB_565 drops alpha and JPEG quality 10 keeps the output small; flag 2 is
                    // Base64.NO_WRAP, so the string has no line breaks.
                    b.compress(Bitmap.CompressFormat.JPEG, 10, bos)
                    bitmap = Base64.encodeToString(bos.toByteArray(), 2)
                }
                return bitmap
            }
            3 -> {
                return k4_2((this.target as ServiceRequest).payload)
            }
            //MeasurementClient
            else -> {
                (this.target as MeasurementClient).service.prepare()
                val logger = (this.target as MeasurementClient).service.logger
                Preconditions.checkInitialized(logger)
                logger.report()
            }
        }

        throw IllegalStateException("Unexpected call on client side")
    }
}
