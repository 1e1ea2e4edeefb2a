// Stand-in for facebook-core's internal app-events logger as the Facebook button's click logs its tap:
// only the member called, handed to the served InternalAppEventsLogger.
package events

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger

class AppEventLogger(context: Context, applicationId: String?) {
    private val logger = InternalAppEventsLogger(context, applicationId)

    /** Logs [eventName] (with [parameters], if any) as an implicitly logged event. */
    fun logEvent(parameters: Bundle?, eventName: String?) {
        logger.logEventImplicitly(eventName, parameters)
    }
}
