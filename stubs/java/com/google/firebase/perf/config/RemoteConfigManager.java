// Stand-in for Firebase Performance's RemoteConfigManager (firebase-perf is not served): only the
// singleton AppUtils provides.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
