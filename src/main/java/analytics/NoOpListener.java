/*
 * Implements ListenerContract with no body of its own; INSTANCE offers one shared instance.
 */
package analytics;

import listener.ListenerContract;

public final class NoOpListener implements ListenerContract {

    public static final NoOpListener INSTANCE = new NoOpListener ();
}
