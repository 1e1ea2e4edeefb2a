package tw.com.ixritix.forum

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import app.bridge.TaggedHolder
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowPausedMessageQueue

/**
 * Robolectric runs this in place of MainApplication in every test (its "Test" name prefix), so the
 * app's base URL names the forum server stand-in before any code can reach the network. Each test
 * is a new process to the app: the preferences singleton is built anew over this test's preferences,
 * and the server is back to its seeded data.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        TestServer.server.reset()
        // Tests with another Robolectric configuration (native graphics) run in another sandbox with its own
        // server: the base URL names this sandbox's server whenever this sandbox's app first reads it.
        System.setProperty("forum.server.url", TestServer.server.baseUrl())
        awaitIdleNetwork()
        // The previous process's service ends with it: it no longer answers this test's login events.
        loginService?.destroy()
        forgetPreferencesHolder()
        // A new process has a new AuthManager too (its token requests are counted per instance).
        tw.com.ixritix.forum.api.AuthManager.instance = null
        // A device has an ANDROID_ID (Robolectric's has none): the app's start stores it as the device id.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric0001")
        // A device lists an activity as its running task's top from its creation and on each return to the front.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = onActivityResumed(activity)
            override fun onActivityResumed(activity: Activity) {
                val top = ActivityManager.RunningTaskInfo().apply { topActivity = activity.componentName }
                shadowOf(getSystemService(ActivityManager::class.java)).setTasks(listOf(top))
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        super.onCreate()
        // A device creates the app's bound service and hands its binder to the screens that bind it (ControllerState).
        val intent = Intent(this, LoginIntentService::class.java)
        val service = Robolectric.buildService(LoginIntentService::class.java, intent).create().also { loginService = it }.get()
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(this, LoginIntentService::class.java), service.onBind(intent))
    }

    /**
     * Calls that a previous test left running would answer into this test's preferences: they finish first,
     * and the answers they posted to the main looper (Retrofit's callback executor) are dropped unread.
     */
    private fun awaitIdleNetwork() {
        val deadline = System.currentTimeMillis() + 10_000
        while (!networkIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        (shadowOf(Looper.getMainLooper().queue) as ShadowPausedMessageQueue).reset()
    }

    companion object {
        private var loginService: ServiceController<LoginIntentService>? = null

        /** No call of the app's client is queued or running. */
        fun networkIdle(): Boolean {
            val dispatcher = (tw.com.ixritix.forum.api.ForumApiService.retrofit.callFactory() as OkHttpClient).dispatcher
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
        }

        /** As a new process: the next TaggedHolder.getInstance() builds the holder anew. */
        fun forgetPreferencesHolder() {
            TaggedHolder::class.java.getDeclaredField("holder").apply { isAccessible = true }.set(null, null)
        }
    }
}
