// Stand-in for Facebook's suggested-events result logging (ViewOnClickListener.processPredictedResult): a predicted button event goes to the served AppEventsLogger.
package analytics

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

object Analytics {
    /** The events logged, as (event name, button text). */
    @JvmField val logged: MutableList<Pair<String, String>> = ArrayList()

    @JvmStatic
    fun logButtonEvent(eventName: String, buttonText: String, dense: FloatArray) {
        if (eventName == "other") return
        synchronized(logged) { logged.add(eventName to buttonText) }
        if (!FacebookSdk.isInitialized()) return
        val params = Bundle()
        params.putString("_button_text", buttonText)
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, params)
    }
}
