package tw.com.ixritix.forum

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.bridge.TaggedHolder
import app.task.ControllerState
import com.facebook.AccessToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.activity.MainActivity

/**
 * Staying logged in (job 26): with LoginIntentService bound through ControllerState, the start's
 * login check finds no session and the service logs in again by the last login type.
 */
@RunWith(RobolectricTestRunner::class)
class LoginIntentServiceTest {

    private val holder get() = TaggedHolder.getInstance()

    /** Binds the service as a screen does (ControllerState), and starts the app. */
    private fun startBoundApp(): ControllerState {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(LoginIntentService::class.java).create().get()
        val intent = Intent(app, LoginIntentService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, LoginIntentService::class.java), service.onBind(intent))
        val state = ControllerState(app).apply { start() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(state.active)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return state
    }

    private fun awaitLoggedIn(userid: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (holder.getLoginData()?.user?.userId == userid) return
            Thread.sleep(20)
        }
        throw AssertionError("$userid not logged in within 10 s")
    }

    @Test
    fun autoLoginWithSavedPassword() {
        holder.putPref("input", "lastLoginType")
        holder.putPref("bob", "login_userid")
        holder.putPref("bob12345", "login_passwd")
        startBoundApp()
        awaitLoggedIn("bob")
        assertEquals("Bob", holder.getLoginData()!!.user.nickname)
        assertEquals("input", holder.getStringPref("lastLoginType"))
    }

    @Test
    fun autoLoginWithFacebookToken() {
        holder.putPref("fb", "lastLoginType")
        AccessToken.setCurrentAccessToken(
            AccessToken("fb-alice", "1234567890", "fb-user-alice", null, null, null, null, null, null, null)
        )
        startBoundApp()
        awaitLoggedIn("alice")
        assertTrue(holder.getBooleanPref("isBindFacebook"))
        assertEquals("fb", holder.getStringPref("lastLoginType"))
    }
}
