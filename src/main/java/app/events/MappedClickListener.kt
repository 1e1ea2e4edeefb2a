/*
 * Wraps a view's existing click listener so that each click first runs that listener and then logs
 * the mapped event for the root and host views. Both views are held only weakly, so logging is
 * quietly skipped once either has been collected. Failures from either step go to CrashGuard
 * instead of reaching the caller.
 */
package app.events

import android.view.View
import c5.CrashGuard
import java.lang.ref.WeakReference
import k4.EventMapping
import k4.ViewHelper

class MappedClickListener(
    private val mapping: EventMapping,
    rootView: View,
    hostView: View
) : View.OnClickListener {

    private val hostRef = WeakReference(hostView)
    private val rootRef = WeakReference(rootView)
    /**
     * Read once at construction, so the host's listener must already be set when this wrapper is
     * built; a listener assigned later is never chained.
     */
    private val originalListener = ViewHelper.getOnClickListener(hostView)
    private val enabled = true

    override fun onClick(view: View) {
        if (CrashGuard.isDisabled(this)) return
        try {
            if (CrashGuard.isDisabled(this)) return
            try {
                // 執行 original listener
                originalListener?.onClick(view)

                val root = rootRef.get()
                val host = hostRef.get()

                if (root != null && host != null) {
                    EventMappingLogger.logMappedEvent(mapping, root, host)
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(this, th)
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }
}
