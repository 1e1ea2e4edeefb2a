// Stand-in for Crashlytics' CrashlyticsController as its uncaught-exception handler uses it: the
// single background worker that writes fatal reports, and the reports written so far.
package crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashController {
    /** One written fatal report. */
    public static final class Report {
        public final long timestamp;
        public final String threadName;
        public final Throwable throwable;

        Report(long timestamp, String threadName, Throwable throwable) {
            this.timestamp = timestamp;
            this.threadName = threadName;
            this.throwable = throwable;
        }
    }

    public final ExecutorService backgroundWorker = Executors.newSingleThreadExecutor();
    private final List<Report> reports = new ArrayList<>();

    void write(long timestamp, Thread thread, Throwable throwable) {
        synchronized (reports) {
            reports.add(new Report(timestamp, thread.getName(), throwable));
        }
    }

    public List<Report> reports() {
        synchronized (reports) {
            return Collections.unmodifiableList(new ArrayList<>(reports));
        }
    }
}
