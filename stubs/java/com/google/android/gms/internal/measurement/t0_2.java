// Stand-in for the measurement SDK's internal queued registration task: only the members the dispatchers call.
package com.google.android.gms.internal.measurement;

public class t0_2 implements Runnable {
    private final g1_2 client;
    private final Object listener;
    public final int kind;

    public t0_2(g1_2 client, Object listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (client.h != null) {
            try {
                client.h.registerOnMeasurementEventListener(listener);
            } catch (android.os.RemoteException ignored) {
            }
        }
    }
}
