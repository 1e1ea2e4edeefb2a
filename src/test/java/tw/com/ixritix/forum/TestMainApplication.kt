package tw.com.ixritix.forum

/**
 * Robolectric runs this in place of MainApplication in every test (its "Test" name prefix), so the
 * app's base URL names the forum server stand-in before any code can reach the network.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        TestServer.server
        super.onCreate()
    }
}
