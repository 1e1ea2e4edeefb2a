package tw.com.ixritix.forum

import android.os.Looper
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.forum.AuthViewModel
import app.gson.holder.AuthReLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.api.AuthManager
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Test support: logs a seed user in on the forum server stand-in, and waits for conditions. */
object TestLogin {

    class Logins {
        val events = LinkedBlockingQueue<AuthReLoginEvent>()

        @Subscribe
        fun onLogin(event: AuthReLoginEvent) {
            events.add(event)
        }
    }

    /** Logs [userid] in through AuthManager (the app's login call) and waits for the server's answer. */
    fun login(userid: String, password: String) {
        awaitStartCalls()
        TaggedHolder.getInstance().putPref("device-test", "deviceID")
        val logins = Logins()
        EventBus.getDefault().register(logins)
        try {
            AuthManager.getInstance().login(2, userid, password)
            waitFor("login of $userid") { logins.events.poll(20, TimeUnit.MILLISECONDS)?.response?.isLogin == true }
        } finally {
            EventBus.getDefault().unregister(logins)
        }
    }

    /** Registers a new member [userid] through the app's registration call (AuthViewModel), which logs it in. */
    fun register(userid: String) {
        awaitStartCalls()
        val vm = AuthViewModel(AppServiceHub(12)).apply { register(userid, userid.uppercase(), "start123") }
        waitFor("the registration of $userid") { vm.verifyState.value != null }
    }

    /** The screen's start calls (the login check) answer first, so none lands after a login. */
    fun awaitStartCalls() = waitFor("the start's calls") { TestMainApplication.networkIdle() && shadowOf(Looper.getMainLooper()).isIdle }

    /** Runs the main looper until [done] holds (server calls run on OkHttp threads); fails after 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // The looper's clock moves with the wall clock, so delayed main-thread work comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
