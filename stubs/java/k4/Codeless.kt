// Facebook codeless event bindings under their renamed names: facebook-core's public classes.
package k4

typealias EventMapping = com.facebook.appevents.codeless.internal.EventBinding

/** Reads a view's existing click listener through facebook-core's ViewHierarchy. */
object ViewHelper {
    @JvmStatic
    fun getOnClickListener(view: android.view.View): android.view.View.OnClickListener? =
        com.facebook.appevents.codeless.internal.ViewHierarchy.getExistingOnClickListener(view)
}
