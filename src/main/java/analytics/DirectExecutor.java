/*
 * Runs each submitted task immediately on the calling thread, so execute returns only after the
 * task finishes.
 */
package analytics;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor ();

    @Override
    public void execute(final Runnable command) {
        command.run();
    }
}
