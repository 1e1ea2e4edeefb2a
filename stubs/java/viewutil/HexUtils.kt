// Stand-in for Facebook's ViewHierarchy.getRootView: the activity's content root.
package viewutil

import android.app.Activity
import android.view.View

object HexUtils {
    @JvmStatic
    fun rootViewOf(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
