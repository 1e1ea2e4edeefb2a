package tw.com.ixritix.forum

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
        super.onCreate()
    }

    companion object {
        /** As a new process: the next TaggedHolder.getInstance() builds the holder anew. */
        fun forgetPreferencesHolder() {
            TaggedHolder::class.java.getDeclaredField("holder").apply { isAccessible = true }.set(null, null)
        }
    }
}
