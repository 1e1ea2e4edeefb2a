// Stand-in for androidx.activity's internal n_2 (the fully-drawn reporter): b() reports once to its callbacks.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    private final List<Runnable> callbacks = new ArrayList<>();
    private boolean reported;

    public void addCallback(Runnable callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public void b() {
        List<Runnable> toRun;
        synchronized (callbacks) {
            if (reported) return;
            reported = true;
            toRun = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable r : toRun) r.run();
    }
}
