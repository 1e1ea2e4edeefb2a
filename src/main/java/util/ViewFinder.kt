package util

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id among the children of a root view, as the view bindings need it (AndroidX
 * ViewBindings' lookup).
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(rootView: View?, id: Int): View? =
        rootView?.let { ViewBindings.findChildViewById<View>(it, id) }

    /** A value fit for an HTTP header: null reads as "", and characters outside printable ASCII are dropped. */
    @JvmStatic
    fun sanitize(value: String?): String = value.orEmpty().filter { it in ' '..'~' }
}
