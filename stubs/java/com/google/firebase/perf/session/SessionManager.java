// Stand-in for Firebase Performance's SessionManager (com.google.firebase:firebase-perf), which is
// not served here: only the process-wide instance that AppServiceHub (kind 17) provides.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {}

    public static SessionManager getInstance() {
        return instance;
    }
}
