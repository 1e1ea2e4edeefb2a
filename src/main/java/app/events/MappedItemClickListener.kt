/*
 * Item-click version of the click wrapper: it chains to the adapter view's previous item listener,
 * then logs the mapped event while both weakly held views are still alive. Nothing is caught here,
 * so an exception from either step reaches the caller.
 */
package app.events

import android.view.View
import android.widget.AdapterView
import java.lang.ref.WeakReference
import k4.EventMapping

class MappedItemClickListener(
    private val mapping: EventMapping,
    rootView: View,
    hostView: AdapterView<*>
) : AdapterView.OnItemClickListener {

    private val hostRef = WeakReference(hostView)
    private val rootRef = WeakReference(rootView)
    /**
     * Read during construction, before this object can be installed, so it holds the previous
     * listener and not this wrapper.
     */
    private val originalListener = hostView.onItemClickListener
    private val enabled = true

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        // 執行 original listener
        originalListener?.onItemClick(parent, view, position, id)

        val root = rootRef.get()
        val host = hostRef.get()

        if (root != null && host != null) {
            EventMappingLogger.logMappedEvent(mapping, root, host)
        }
    }
}
