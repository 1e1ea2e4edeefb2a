package analytics

import android.app.Activity
import app.ixritix.dispatch.Dispatcher

/** Action and screen logging under the names the article reader calls, through the Firebase dispatcher. */
class AnalyticsHelper private constructor() {

    fun logAction(action: String, label: String?) {
        Dispatcher.getInstance().logEvent(action, label)
    }

    fun logScreen(activity: Activity?, screenName: String) {
        Dispatcher.getInstance().logScreenView(activity, screenName)
    }

    companion object {
        private val INSTANCE = AnalyticsHelper()

        @JvmStatic
        fun getInstance(): AnalyticsHelper = INSTANCE
    }
}
