package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import tw.com.ixritix.forum.MainApplication;

/**
 * Opens web pages outside the app and answers the login and notification state the screens ask
 * about. Login state is read from TaggedHolder: the stored login data and, in its preferences,
 * the last login type ("lastLoginType": "fb", "google", "line" or "input").
 */
public final class WebNavigator {

    private static WebNavigator instance;

    private WebNavigator() {
    }

    public static synchronized WebNavigator getInstance() {
        if (instance == null) {
            instance = new WebNavigator();
        }
        return instance;
    }

    private static Context context() {
        return MainApplication.instance;
    }

    private static SharedPreferences prefs() {
        return TaggedHolder.getInstance().preferences;
    }

    private static String lastLoginType() {
        return prefs().getString("lastLoginType", "");
    }

    /** True while login data is stored, i.e. after a login and before logout clears it. */
    public boolean isLoggedIn() {
        return TaggedHolder.getInstance().getLoginData() != null;
    }

    /** Whether the user lets the app show notifications (the system's app-wide switch). */
    public boolean isEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    /**
     * The server rejected the access token (codes 0101-0104). Clears the in-progress flag so the
     * token fetch that follows is not held back by a stale one.
     */
    public void onAuthError() {
        prefs().edit().putBoolean("isGettingToken", false).apply();
    }

    public static boolean isFacebookLogin() {
        return "fb".equals(lastLoginType());
    }

    public static boolean isGoogleLogin() {
        return "google".equals(lastLoginType());
    }

    public static boolean isLineLogin() {
        return "line".equals(lastLoginType());
    }

    /** Records LINE as the last login type. */
    public static void setLineLastLoginType() {
        prefs().edit().putString("lastLoginType", "line").apply();
    }

    /** A promo link tapped in the drawer: opened as openUrl opens it. */
    public void processUrl(String url) {
        openUrl(url);
    }

    /** Opens the url in the browser (or whichever app handles it). */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from the application context, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open the link.
        }
    }
}
