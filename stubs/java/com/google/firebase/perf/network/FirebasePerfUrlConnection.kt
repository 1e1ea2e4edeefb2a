// Stand-in for Firebase Performance's FirebasePerfUrlConnection (no served package has firebase-perf): instrument hands back the connection unchanged.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any?): Any? = connection
}
