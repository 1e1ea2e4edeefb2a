/*
 * Checks what the app's Dispatcher sends to FirebaseAnalytics from three places: the floor menu's
 * blacklist choice, the login screen's start, and direct calls with empty input. Each test counts
 * FirebaseAnalytics.events() before acting and looks only at what follows through drop(before), so
 * earlier events are ignored. The blacklist check first starts MainActivity and waits for the
 * access token. It then opens ArticleDetailActivity and waits for an ArticleDetailFragment that
 * has both a view and a host activity before it builds the menu against it.
 */
package app.ixritix.dispatch

import android.content.Intent
import androidx.appcompat.widget.PopupMenu
import app.bridge.TaggedHolder
import app.forum.ui.ArticleDetailFragment
import com.google.firebase.analytics.FirebaseAnalytics
import forum.dialog.InfoDialog
import fragment.ArticleMenuListener
import fragment.ArticleProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.activity.LoginActivity
import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.TestLogin

@RunWith(RobolectricTestRunner::class)
class EventLoggingTest {

    /**
     * Delegates to TestLogin.waitFor; the label names what was awaited.
     */
    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /** A floor's blacklist choice (Dispatcher kind 5) refuses a staff author ("工友") with a notice, logging and storing nothing. */
    @Test
    fun floorMenuRefusesToBlacklistStaff() {
        // The article screen needs the token the main screen fetches, so the main screen starts
        // first.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("access token") { TaggedHolder.getInstance().getToken() != "" }
        // The extras name the article to open: its subject id, title, reply count 2, alliance id 1
        // and the screen it comes from.
        val intent = Intent()
            .putExtra("subjectid", "10000000001002").putExtra("title", "[分析] 今晚洋基對紅襪")
            .putExtra("replyCount", 2).putExtra("allianceid", 1).putExtra("from", "ARTICLE_LIST_FRAGMENT")
            .setClassName(RuntimeEnvironment.getApplication(), "tw.com.ixritix.forum.activity.ArticleDetailActivity")
        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().visible().get()
        var page: ArticleDetailFragment? = null
        // Fragments can attach after setup returns, so the loop keeps looking until one has both a
        // view and a host activity.
        waitUntil("the article page") {
            page = activity.supportFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>()
                .firstOrNull { it.view != null && it.hostActivity != null }
            page != null
        }
        val fragment = page!!
        // The menu is built by hand with only option_2, so performIdentifierAction goes straight
        // to the blacklist branch of ArticleMenuListener.
        val popup = PopupMenu(activity, fragment.requireView())
        popup.menu.add(0, R.id.option_2, 0, "加入黑名單")
        val before = FirebaseAnalytics.events().size
        // The profile's nickname starts with "工友", the staff author the listener must refuse.
        popup.setOnMenuItemClickListener(ArticleMenuListener(fragment, ArticleProfile("1001", "admin", "工友小明"), true, popup))
        popup.menu.performIdentifierAction(R.id.option_2, 0)
        // Lets the main looper run, so the refusal dialog is created before it is checked.
        ShadowLooper.idleMainLooper()

        assertTrue(ShadowDialog.getLatestDialog() is InfoDialog)
        // Only events after the count are searched, for a "label" param equal to
        // "addUserBlacklist".
        assertTrue(FirebaseAnalytics.events().drop(before).none { it.params?.getString("label") == "addUserBlacklist" })
        // A null blocked list shows that nothing was stored.
        assertEquals(null, TaggedHolder.getInstance().getBlockedList())
    }

    /** The login screen, opened on its register page as the main screen opens it, logs that screen view. */
    @Test
    fun loginScreenLogsItsScreenView() {
        val before = FirebaseAnalytics.events().size
        // loginFrom 1000001 with target "register" matches how the main screen opens the register
        // page.
        val intent = Intent().putExtra("loginFrom", 1000001).putExtra("target", "register")
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        // Collects the screen_name of each screen_view event after the count; the assertion
        // message prints that list when it fails.
        val screens = FirebaseAnalytics.events().drop(before).filter { it.name == "screen_view" }
            .map { it.params.getString("screen_name") }
        assertTrue(screens.toString(), "註冊頁" in screens)
    }

    /** An empty event name and a missing activity log nothing. */
    @Test
    fun emptyNamesAndMissingActivitiesLogNothing() {
        val before = FirebaseAnalytics.events().size
        // An empty event name and a null activity must each leave the event count unchanged.
        Dispatcher.getInstance().logEvent("", "text")
        Dispatcher.getInstance().logScreenView(null, "screen")
        assertEquals(before, FirebaseAnalytics.events().size)
    }

}
