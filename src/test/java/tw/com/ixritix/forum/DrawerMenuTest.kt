/*
 * Drives MainActivity's drawer and toolbar through its view bindings and reads what each click
 * starts from Robolectric's shadow activity. Started intents are taken in order with
 * nextStartedActivity and nextStartedActivityForResult, so each check has to follow its own click.
 * A logged-in state is written straight into the shared TaggedHolder as login JSON. The post
 * button reads that state at click time. The drawer test passes the activity through pause and
 * resume, then waits for the member header.
 */
package tw.com.ixritix.forum

import android.view.View
import app.bridge.TaggedHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {

    /** The drawer's rules item opens RulesActivity, its login item LoginActivity, its user search PlayerSearchActivity. */
    @Test
    fun drawerItemsOpenRulesAndLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The binding names do not match the targets: settingsItem starts RulesActivity and
        // drawerButton starts LoginActivity.
        activity.bindingNav.settingsItem.performClick()
        val rules = shadowOf(activity).nextStartedActivity
        assertEquals("tw.com.ixritix.forum.activity.RulesActivity", rules.component!!.className)

        activity.bindingNav.drawerButton.performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("tw.com.ixritix.forum.activity.LoginActivity", login.component!!.className)
        // The login screen is opened with target "main" and loginFrom 1000001.
        assertEquals("main", login.getStringExtra("target"))
        assertEquals(1000001, login.getIntExtra("loginFrom", 0))

        activity.bindingNav.searchItem.performClick()
        // The user search is started for a result with request code 1004.
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals("tw.com.ixritix.forum.activity.PlayerSearchActivity", search.intent.component!!.className)
        assertEquals(1004, search.requestCode)
    }

    /** Login and register are offered while logged out, and hidden with the logged-out header once a member is logged in. */
    @Test
    fun loginAndRegisterOnlyWhileLoggedOut() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().bindingNav
        // A view counts as shown only if it and every parent up to, but not including, nav.root
        // are VISIBLE. A VISIBLE button inside a GONE header therefore counts as hidden.
        fun View.shown() = generateSequence(this) { it.parent as? View }.takeWhile { it !== nav.root }.all { it.visibility == View.VISIBLE }
        assertTrue(nav.drawerButton.shown() && nav.homeItem.shown())

        // The login JSON carries only isLogin and a user with userid, nickname and pictures.
        TaggedHolder.getInstance().setLoginData("""{"isLogin":true,"user":{"userid":"bob","nickname":"Bob","pictures":"nopicture.jpg"}}""")
        // pause() then resume() brings the activity back through onResume after the login data
        // changes, before the test waits for the member header.
        controller.pause().resume()
        TestLogin.waitFor("the member header") { nav.rlHasLoginNav.visibility == View.VISIBLE }
        assertFalse(nav.drawerButton.shown() || nav.homeItem.shown())
    }

    /** The toolbar's post button goes through the login and phone-verification gates; its message box opens with the unread counts. */
    @Test
    fun toolbarPostIsGatedAndMessageBoxOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // While logged out, the post button starts LoginActivity, and not for a result.
        activity.bindingMain.tvPostArticleList.performClick()
        assertEquals("tw.com.ixritix.forum.activity.LoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        val holder = TaggedHolder.getInstance()
        // Logged in but not phone-verified, the same click starts PhoneAuthActivity for result
        // 1006.
        holder.setLoginData("""{"isLogin":true,"user":{"userid":"bob","nickname":"Bob","pictures":"bob.png"}}""")
        activity.bindingMain.tvPostArticleList.performClick()
        val phone = shadowOf(activity).nextStartedActivityForResult
        assertEquals("tw.com.ixritix.forum.activity.PhoneAuthActivity", phone.intent.component!!.className)
        assertEquals(1006, phone.requestCode)

        // With phone verification set and "current_allianceid" set to 3, the post screen receives
        // allianceid 3 and from 111100001.
        holder.setPhoneAuthed(true)
        holder.putPref(3, "current_allianceid")
        activity.bindingMain.tvPostArticleList.performClick()
        val post = shadowOf(activity).nextStartedActivityForResult
        assertEquals("tw.com.ixritix.forum.activity.PostArticleActivity", post.intent.component!!.className)
        assertEquals(3, post.intent.getIntExtra("allianceid", 0))
        assertEquals(111100001, post.intent.getIntExtra("from", 0))

        // The reply count set on the view model is forwarded as the replyNotifyCount extra, with
        // request code 1010.
        activity.mainViewModel.replyNotifyCount = 2
        activity.bindingMain.rlNotificationToolbar.performClick()
        val box = shadowOf(activity).nextStartedActivityForResult
        assertEquals("tw.com.ixritix.forum.activity.NotificationActivity", box.intent.component!!.className)
        assertEquals(1010, box.requestCode)
        assertEquals(2, box.intent.getIntExtra("replyNotifyCount", 0))
    }
}
