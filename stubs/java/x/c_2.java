// Stand-in for CameraX's internal CameraXExecutors (e = main thread, n = direct, l = io): only the members the dispatchers call.
package x;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c_2 {
    private c_2() {
    }

    public static Executor e() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public static Executor n() {
        return Runnable::run;
    }

    public static Executor l() {
        return Executors.newSingleThreadExecutor();
    }
}
