// Stand-in for the Facebook SDK internals that ClickDispatcher kind 0 (FacebookButtonBase's own click) reads:
// the SDK's auto-log setting and the button's private tapped-event name and click listeners, read from the
// served FacebookButtonBase.
package app.click

import android.view.View
import com.facebook.FacebookButtonBase
import com.facebook.FacebookSdk

object EventSettings {
    /** Whether the SDK logs app events automatically. */
    @JvmStatic
    fun isAutoLogEnabled(): Boolean = FacebookSdk.getAutoLogAppEventsEnabled()
}

private fun FacebookButtonBase.field(name: String): Any? =
    FacebookButtonBase::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** The event name the button logs when tapped. */
val FacebookButtonBase.c: String?
    get() = field("analyticsButtonTappedEventName") as String?

/** The button's own click listener (the login start). */
val FacebookButtonBase.d: View.OnClickListener?
    get() = field("internalOnClickListener") as View.OnClickListener?

/** The click listener set on the button from outside. */
val FacebookButtonBase.e: View.OnClickListener?
    get() = field("externalOnClickListener") as View.OnClickListener?

/** The Facebook SDK's runtime as CacheDirCallable reads it: the application context the SDK was set up with. */
object SdkRuntime {
    @JvmStatic
    val applicationContext: android.content.Context
        get() = FacebookSdk.getApplicationContext()
}
