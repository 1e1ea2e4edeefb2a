// Stand-in for CameraX's SequentialExecutor: only the members the app calls (runs tasks in order on one thread).
package app.screenshot;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScreenshotExecutor implements Executor {
    private final ExecutorService delegate = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) {
        delegate.execute(task);
    }
}
