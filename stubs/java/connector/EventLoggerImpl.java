// Stand-in for Firebase's AnalyticsConnector as Crashlytics uses it: logEvent(origin, name, params)
// hands the event to (the stand-in) Firebase Analytics, which keeps it.
package connector;

import android.content.Context;
import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class EventLoggerImpl {
    private final Context context;

    public EventLoggerImpl(Context context) {
        this.context = context;
    }

    public void logEvent(String origin, String name, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
