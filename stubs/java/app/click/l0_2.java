// Stand-in for Facebook's UserSettingsManager (a.e = initialize, g.a = auto-log app events, c = isAutoLogAppEventsEnabled): only the members the dispatchers call.
package app.click;

import com.facebook.FacebookSdk;

public final class l0_2 {
    public static final l0_2 a = new l0_2();
    public static final l0_2 g = new l0_2();

    private l0_2() {
    }

    public void e() {
    }

    public boolean a() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }

    public static boolean c() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }
}
