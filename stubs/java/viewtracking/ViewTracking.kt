// Stand-ins for Facebook's suggested-events view tracking (ViewObserver, ViewHierarchy, the view processor): only the members b_2 case 20 calls.
package viewtracking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference

class ViewObserver(activity: Activity) {
    @JvmField val activityReference: WeakReference<Activity> = WeakReference(activity)
}

object ViewHierarchy {
    /** The clickable views under root, depth first. */
    @JvmStatic
    fun clickableChildren(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.isClickable) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @JvmStatic
    fun textOf(view: View): String = (view as? TextView)?.text?.toString() ?: ""
}

object ViewEventProcessor {
    /** The (screen, button text) pairs processed. */
    @JvmField val processed: MutableList<Pair<String, String>> = ArrayList()

    @JvmStatic
    fun process(view: View, rootView: View, screenName: String) {
        synchronized(processed) { processed.add(screenName to ViewHierarchy.textOf(view)) }
    }
}
