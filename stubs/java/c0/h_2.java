// Stand-in for CameraX's internal ImmediateFuture (kind 1 = failed with the throwable): only the members the dispatchers call.
package c0;

import java.util.concurrent.Executor;

public class h_2 implements a9.a_2 {
    public static final h_2 d = new h_2(0, null);
    public final int kind;
    public final Throwable error;

    public h_2(int kind, Throwable error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public void a(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
