// Stand-in for CameraX's observer wrapper (obfuscated z.h0_2): b = still active. Only the members the dispatchers call.
package z;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class h0_2 {
    public final AtomicBoolean b = new AtomicBoolean(true);
    public final Executor executor;
    public final Object observer;

    public h0_2(Executor executor, Object observer) { this.executor = executor; this.observer = observer; }
}
