// Stand-in for androidx.navigation's NavController lookup (no served package has navigation): the controller a view's ancestor holds under its tag.
package androidx.navigation

import android.os.Bundle
import android.view.View

/** Stand-in for androidx.navigation's NavController: records the destinations navigated to. */
class NavController {
    val backStack: MutableList<Pair<Int, Bundle?>> = ArrayList()

    fun navigate(resId: Int, args: Bundle?) {
        backStack.add(resId to args)
    }

    companion object {
        /** The tag key a host view keeps its controller under. */
        const val TAG_KEY = 0x7f0f0fff
    }
}

fun View.findNavController(): NavController {
    var v: View? = this
    while (v != null) {
        (v.getTag(NavController.TAG_KEY) as? NavController)?.let { return it }
        v = v.parent as? View
    }
    throw IllegalStateException("View $this does not have a NavController set")
}
