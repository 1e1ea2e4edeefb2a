/*
 * Admits analytics listeners and events by origin. registerListener refuses a second listener for
 * an origin already in the concurrent map, and returns a NoOpListener when it stores a new one.
 * logEvent sends an event through three EventValidator checks and may add a flag to its bundle. It
 * then wraps the event in a z0_2 and submits it to the g1_2 held by analytics.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.z0_2;

import app.util.MultiHolder;

import java.util.concurrent.ConcurrentHashMap;

import common.Checks;

import app.bridge.TaggedHolder;
import repository.ForumRepository;
import validation.EventValidator;

public final class EventLogger implements AnalyticsApi {

    public static volatile EventLogger instance;

    public final MultiHolder analytics;

    /**
     * Keyed by origin string; values are the TaggedHolder or ForumRepository built in
     * registerListener.
     */
    public final ConcurrentHashMap listeners;

    public EventLogger(final MultiHolder analytics) {
        Checks.checkNotNull(analytics);
        this.analytics = analytics;
        listeners = new ConcurrentHashMap<> ();
    }

    /**
     * Returns null in three cases: the origin fails validation, it already has a non-null
     * listener, or it is neither of the two origins with a listener type. Otherwise it stores the
     * new listener and returns a fresh NoOpListener.
     */
    public NoOpListener registerListener(final String origin, final TaggedHolder holder) {
        if (!EventValidator.isOriginAllowed(origin))
            return null;
        if (!origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null)
            return null;
        final Object listener;
        if ("fiam".equals(origin)) {
            listener = new TaggedHolder(analytics, holder);
        } else if ("clx".equals(origin)) {
            listener = new ForumRepository(analytics, holder);
        } else {
            listener = null;
        }
        if (listener != null) {
            listeners.put(origin, listener);
            return new NoOpListener();
        }
        return null;
    }

    /**
     * The three checks run in order, and the first failure drops the event silently.
     */
    public void logEvent(final String origin, final String event, final Bundle callback) {
        if (!EventValidator.isOriginAllowed (origin))
            return;
        if (!EventValidator.isEventAllowed (callback, event))
            return;
        if (!EventValidator.isEventAllowedForOrigin (origin, event, callback))
            return;

        // Only the "clx" origin's "_ae" event gets "_r" set to 1. The value is written into the
        // caller's bundle before dispatch.
        if ("clx".equals(origin) && "_ae".equals(event)) {
            callback.putLong("_r", 1L);
        }

        // The cast requires analytics.target to be a g1_2; any other type throws
        // ClassCastException here.
        final g1_2 captureRequest = (g1_2) analytics.target;
        captureRequest.b(new z0_2 (captureRequest, origin, event, callback, true));
    }
}
