// Stand-in for Crashlytics' fatal-exception write task: on the controller's worker it writes the
// report for the crashed thread.
package crash;

import java.util.concurrent.Callable;
import settings.SettingsProvider;

public final class CrashWriteTask implements Callable<Void> {
    private final CrashController controller;
    private final long timestamp;
    private final Throwable throwable;
    private final Thread thread;
    private final SettingsProvider settings;

    public CrashWriteTask(CrashController controller, long timestamp, Throwable throwable, Thread thread,
            SettingsProvider settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Void call() {
        controller.write(timestamp, thread, throwable);
        return null;
    }
}
