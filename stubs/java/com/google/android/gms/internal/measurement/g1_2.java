// Stand-in for the measurement SDK's internal zzee client (e = registered listeners, h = the service, b = queue a task): only the members the dispatchers call.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class g1_2 {
    public interface Service {
        void registerOnMeasurementEventListener(Object listener) throws RemoteException;
    }

    public final List<Object> e = new ArrayList<>();
    public Service h;
    private final List<Runnable> queue = new ArrayList<>();

    public void b(Runnable task) {
        queue.add(task);
    }
}
