// Stand-in for Firebase Performance's AppStartTrace (no served package has firebase-perf): only the transport log the dispatchers call as c.c(metric, state).
package com.google.firebase.perf.metrics

import perfmetrics.ApplicationState
import perfmetrics.TraceMetric

class AppStartTrace(@JvmField val c: TransportManager) {
    /** Stand-in for Firebase Performance's TransportManager: keeps the logged traces. */
    class TransportManager {
        @JvmField val logged: MutableList<Pair<TraceMetric, ApplicationState>> = ArrayList()

        fun c(metric: TraceMetric, state: ApplicationState) {
            synchronized(logged) { logged.add(metric to state) }
        }
    }
}
