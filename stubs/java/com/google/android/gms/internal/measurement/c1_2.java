// Stand-in for the measurement SDK's internal event-listener wrapper: only the members the dispatchers call.
package com.google.android.gms.internal.measurement;

public class c1_2 {
    public final g9.c_2 listener;

    public c1_2(g9.c_2 listener) {
        this.listener = listener;
    }
}
