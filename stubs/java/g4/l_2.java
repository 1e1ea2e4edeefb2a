// Stand-in for facebook-core's InternalAppEventsLogger (f = log an event with its parameters): only the members the dispatchers call.
package g4;

import android.content.Context;
import android.os.Bundle;
import com.facebook.appevents.AppEventsLogger;

public class l_2 {
    private final AppEventsLogger logger;

    public l_2(Context context) {
        this.logger = AppEventsLogger.newLogger(context);
    }

    public void f(Bundle parameters, String eventName) {
        logger.logEvent(eventName, parameters);
    }
}
