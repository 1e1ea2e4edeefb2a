// Stand-in for Crashlytics' Utils.awaitEvenIfOnMainThread: blocks until the task ends.
package crash;

import java.util.concurrent.Future;

public final class TaskAwaiter {
    private TaskAwaiter() {}

    public static <T> T await(Future<T> task) throws Exception {
        return task.get();
    }
}
