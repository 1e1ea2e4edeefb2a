// Stand-in for Play services measurement's internal log-event runnable (obfuscated a3.b_2): run() hands the event to the measurement service's queue (kept in logged).
package a3;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class b_2 implements Runnable {
    public static final List<Object[]> logged = new ArrayList<>();

    private final Object listener;
    private final String appId;
    private final Bundle bundle;
    private final int kind;

    public b_2(Object listener, String appId, Bundle bundle, int kind) {
        this.listener = listener;
        this.appId = appId;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (logged) {
            logged.add(new Object[] {appId, bundle, kind});
        }
    }
}
