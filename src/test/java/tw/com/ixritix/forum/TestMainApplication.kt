package tw.com.ixritix.forum

import android.provider.Settings
import app.bridge.TaggedHolder

/**
 * Robolectric runs this in place of MainApplication in every test (its "Test" name prefix), so the
 * app's base URL names the forum server stand-in before any code can reach the network. Each test
 * is a new process to the app: the preferences singleton is built anew over this test's preferences.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        TestServer.server
        forgetPreferencesHolder()
        // A device has an ANDROID_ID (Robolectric's has none): the app's start stores it as the device id.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric0001")
        super.onCreate()
    }

    companion object {
        /** As a new process: the next TaggedHolder.getInstance() builds the holder anew. */
        fun forgetPreferencesHolder() {
            TaggedHolder::class.java.getDeclaredField("holder").apply { isAccessible = true }.set(null, null)
        }
    }
}
