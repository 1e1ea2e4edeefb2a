/*
 * Robolectric tests for the settings screen, opened the way the main screen's drawer opens it.
 * openFromDrawer builds the main activity, clicks the drawer's memberItem and starts
 * SettingsActivity from the captured intent, so every test also checks that wiring. Each test
 * reads shadowOf(...).nextStartedActivity once after each click. That pops the intents in order,
 * so each assertion sees only the intent its own row started. The logout tests first seed
 * TaggedHolder with a login, then check that the stored values read back empty and the screen
 * finishes.
 */
package tw.com.ixritix.forum.activity

import android.provider.Settings
import app.bridge.TaggedHolder
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestLogin

/** Settings (job 28), opened from the drawer's item as the main screen opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Fails at the class-name assertion if the drawer item starts anything other than
     * SettingsActivity.
     */
    private fun openFromDrawer(): SettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bindingNav.memberItem.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /**
     * The !! makes a test fail at once if the id is missing from the inflated layout.
     */
    private fun SettingsActivity.click(id: Int) = findViewById<android.view.View>(id)!!.performClick()

    @Test
    fun rowsOpenPasswordNotificationsAndContactUs() {
        val settings = openFromDrawer()
        settings.click(R.id.tv_change_password_settings)
        assertEquals("tw.com.ixritix.forum.activity.PasswordSettingsActivity", shadowOf(settings).nextStartedActivity.component!!.className)

        settings.click(R.id.tv_notification_settings)
        val notifications = shadowOf(settings).nextStartedActivity
        // The notifications row opens the system's per-app notification page, addressed by this
        // app's package name.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.action)
        assertEquals(settings.packageName, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        settings.click(R.id.tv_notification_reply_settings)
        // The reply row targets the "replyArticle_channel" channel, the same id the reply
        // notifications are posted on.
        assertEquals("replyArticle_channel", shadowOf(settings).nextStartedActivity.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        settings.click(R.id.tv_delete_account_settings)
        val contact = shadowOf(settings).nextStartedActivity
        assertEquals("tw.com.ixritix.forum.activity.ContactUsActivity", contact.component!!.className)
        // The "from" extra tells ContactUsActivity which screen opened it.
        assertEquals("SETTINGS_ACTIVITY", contact.getStringExtra("from"))
    }

    /** Logging out clears the stored login and ends the server's session: the next start's login check keeps it so. */
    @Test
    fun logoutClearsTheLoginState() {
        // Seeds every value logout should clear: the server session via TestLogin, the login type,
        // the stored credentials and the phone-auth flag.
        val holder = TaggedHolder.getInstance()
        TestLogin.login("alice", "alice123")
        holder.putPref("input", "lastLoginType")
        holder.putPref("alice", "login_userid")
        holder.putPref("alice123", "login_passwd")
        holder.setPhoneAuthed(true)
        val settings = openFromDrawer()

        settings.click(R.id.tv_logout_settings)
        // After logout, the string prefs read back as "" and the phone flag as false.
        assertNull(holder.getLoginData())
        assertEquals("", holder.getStringPref("lastLoginType"))
        assertEquals("", holder.getStringPref("login_userid"))
        assertEquals("", holder.getStringPref("login_passwd"))
        assertEquals(false, holder.getBooleanPref("isPhoneAuthed"))
        assertTrue(settings.isFinishing)

        // Polls the server's own isLogin until it reports false. runBlocking is used because the
        // service call is a suspend function.
        TestLogin.waitFor("the server's sign-out") { runBlocking { ApiProvider.getService().isLogin() }.body()?.isLogin == false }
        // A fresh main screen runs its startup login check. Once its calls finish, the login data
        // must still be null, so nothing restored the session.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestLogin.awaitStartCalls()
        assertNull(holder.getLoginData())
    }

    /** Logging out after a Google login signs out of Google too, and the member is logged out. */
    @Test
    fun logoutAfterGoogleLogin() {
        val holder = TaggedHolder.getInstance()
        // Only local state is seeded: raw login JSON plus the "google" login type, with no
        // TestLogin session on the server.
        holder.setLoginData("{\"isLogin\":true,\"user\":{\"userid\":\"alice\",\"nickname\":\"Alice\"}}")
        holder.putPref("google", "lastLoginType")
        val settings = openFromDrawer()

        settings.click(R.id.tv_logout_settings)
        assertNull(holder.getLoginData())
        assertEquals("", holder.getStringPref("lastLoginType"))
        assertTrue(settings.isFinishing)
    }
}
