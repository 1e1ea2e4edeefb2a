package tw.com.ixritix.forum

import android.os.Looper
import app.bridge.TaggedHolder
import com.facebook.AccessToken
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.activity.MainActivity

/**
 * Staying logged in (job 26): with LoginIntentService bound by the main screen (ControllerState), the start's
 * login check finds no session and the service logs in again by the last login type.
 */
@RunWith(RobolectricTestRunner::class)
class LoginIntentServiceTest {

    private val holder get() = TaggedHolder.getInstance()

    /** Starts the app: the main screen binds the service (ControllerState) while it is in front. */
    private fun startBoundApp(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.controllerState!!.active)
        return main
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

    /** Bob's login is stored but the server has dropped his session: the service logs him in again. */
    @Test
    fun autoLoginWithSavedPassword() {
        holder.setLoginData("""{"isLogin":true,"user":{"userid":"bob","nickname":"Bob","pictures":"nopicture.jpg"}}""")
        holder.putPref("input", "lastLoginType")
        holder.putPref("bob", "login_userid")
        holder.putPref("bob12345", "login_passwd")
        startBoundApp()
        TestLogin.waitFor("bob's session on the server") { runBlocking { ApiProvider.getService().isLogin() }.body()?.isLogin == true }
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
