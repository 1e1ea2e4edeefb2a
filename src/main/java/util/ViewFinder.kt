package util

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among the children of a root view, as the view bindings need it.
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(rootView: View?, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    /** A value fit for an HTTP header: null reads as "", and characters outside printable ASCII are dropped. */
    @JvmStatic
    fun sanitize(value: String?): String = value.orEmpty().filter { it in ' '..'~' }
}
