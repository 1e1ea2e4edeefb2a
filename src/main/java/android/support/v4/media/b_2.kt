package android.support.v4.media

import app.ixritix.dispatch.Dispatcher

/**
 * The app's event tracker (app code under a support-library package name): `u(category, label)` logs the
 * event [category] with [label] as its text through the Firebase dispatcher.
 */
object b_2 {
    @JvmStatic
    fun u(category: String, label: String?) {
        Dispatcher.getInstance().logEvent(category, label)
    }
}
