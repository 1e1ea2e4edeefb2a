// Stand-in for the Facebook codeless listener's logging step: hands a matched event binding to
// facebook-core's CodelessLoggingEventListener (its Kotlin-internal logEvent).
package app.events;

import android.view.View;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.internal.EventBinding;

public final class EventMappingLogger {
    private EventMappingLogger() {}

    public static void logMappedEvent(EventBinding mapping, View rootView, View hostView) {
        CodelessLoggingEventListener.logEvent$facebook_core_release(mapping, rootView, hostView);
    }
}
