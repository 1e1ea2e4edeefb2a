package tw.com.ixritix.forum.api

import app.bridge.TaggedHolder
import app.gson.holder.AuthReLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tw.com.ixritix.forum.TestServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * AuthManager's token flow against the forum server stand-in: a call refused for its access token
 * ("0101" missing, "0103" expired) fetches a new one from /token/access and is sent again.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private val server = TestServer.server

    class Relogins {
        val events = LinkedBlockingQueue<AuthReLoginEvent>()

        @Subscribe
        fun onRelogin(event: AuthReLoginEvent) {
            events.add(event)
        }
    }

    /** Waits for the event, letting the main looper run in case replies are delivered there. */
    private fun Relogins.next(): AuthReLoginEvent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            events.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no AuthReLoginEvent within 10 s")
    }

    @Test
    fun refusedLoginFetchesATokenAndIsSentAgain() {
        // A fresh TaggedHolder over this test's application preferences.
        TaggedHolder::class.java.getDeclaredField("holder").apply { isAccessible = true }.set(null, null)
        val holder = TaggedHolder.getInstance()
        holder.putPref("device-1", "deviceID")
        val relogins = Relogins()
        EventBus.getDefault().register(relogins)
        try {
            // No token stored yet: the server answers "0101", the token is fetched and the login replayed.
            assertEquals("", holder.getToken())
            AuthManager.getInstance().login(2, "alice", "alice123")
            val first = relogins.next()
            assertTrue(first.response.isLogin)
            assertEquals("alice", first.response.user.userId)
            val token = holder.getToken()
            val sid = holder.getStringPref("facebookSid")
            assertNotEquals("", token)
            assertNotEquals("", sid)
            assertFalse(holder.preferences.getBoolean("isGettingToken", true))

            // The token expires on the server: "0103", a new token for the same session, the login again.
            server.expireTokens()
            AuthManager.getInstance().login(2, "bob", "bob12345")
            val second = relogins.next()
            assertNotNull(second.response)
            assertTrue(second.response.isLogin)
            assertEquals("bob", second.response.user.userId)
            assertNotEquals(token, holder.getToken())
            assertEquals(sid, holder.getStringPref("facebookSid"))
            assertTrue(relogins.events.isEmpty())
        } finally {
            EventBus.getDefault().unregister(relogins)
        }
    }
}
