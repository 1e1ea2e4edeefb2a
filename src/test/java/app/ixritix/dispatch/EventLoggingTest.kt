package app.ixritix.dispatch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.PopupMenu
import app.bridge.TaggedHolder
import app.camera.ValueWrapper
import app.eventfilter.ParameterFilter
import app.forum.data.Alliance
import app.forum.ui.ArticleDetailFragment
import app.settings.FeatureManager
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import forum.dialog.InfoDialog
import fragment.ArticleMenuListener
import fragment.ArticleProfile
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
     * Switching the board from MainActivity's board row (ValueWrapper kind 7, as the start builds it) logs
     * "switchArticleList_tab_<id>", stores the board and titles the toolbar with its name.
     */
    @Test
    fun boardSwitchFromTheMainScreenLogsItsEvent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val before = FirebaseAnalytics.events().size

        ValueWrapper(7, activity).onAllianceSelected(Alliance(3, "NBA"))
        ShadowLooper.idleMainLooper()

        val logged = FirebaseAnalytics.events().drop(before).single { it.params?.getString("label") == "switchArticleList_tab_3" }
        assertEquals("clickForumFunction", logged.name)
        val holder = TaggedHolder.getInstance()
        assertEquals(3, holder.currentAllianceId)
        assertEquals(3, holder.preferences.getInt("current_allianceid_boardChoose", 0))
        assertEquals(holder.allianceConfig.getAllianceName(3), activity.bindingMain.gameTime.text.toString())
    }

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /**
     * A floor's report/blacklist menu (Dispatcher kind 5): blacklisting an author logs "addUserBlacklist" and,
     * once confirmed, stores them in the blocked list; a staff author ("工友") is refused with a notice and nothing is logged.
     */
    @Test
    fun floorMenuBlacklistLogsItsEventAndRefusesStaff() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("access token") { TaggedHolder.getInstance().getToken() != "" }
        val intent = Intent()
            .putExtra("subjectid", "10000000001002").putExtra("title", "[分析] 今晚洋基對紅襪")
            .putExtra("replyCount", 2).putExtra("allianceid", 1).putExtra("from", "ARTICLE_LIST_FRAGMENT")
            .setClassName(RuntimeEnvironment.getApplication(), "tw.com.ixritix.forum.activity.ArticleDetailActivity")
        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().visible().get()
        var page: ArticleDetailFragment? = null
        waitUntil("the article page") {
            page = activity.supportFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>()
                .firstOrNull { it.view != null && it.hostActivity != null }
            page != null
        }
        val fragment = page!!
        val popup = PopupMenu(activity, fragment.requireView())
        popup.menu.add(0, R.id.option_1, 0, "檢舉")
        popup.menu.add(0, R.id.option_2, 1, "加入黑名單")
        fun choose(author: ArticleProfile) {
            popup.setOnMenuItemClickListener(ArticleMenuListener(fragment, author, true, popup))
            popup.menu.performIdentifierAction(R.id.option_2, 0)
            ShadowLooper.idleMainLooper()
        }
        fun blocked() = TaggedHolder.getInstance().getBlockedList()?.blockedList.orEmpty().map { it.userId }

        val before = FirebaseAnalytics.events().size
        choose(ArticleProfile("1001", "admin", "工友小明"))
        assertTrue(ShadowDialog.getLatestDialog() is InfoDialog)
        assertTrue(FirebaseAnalytics.events().drop(before).none { it.params?.getString("label") == "addUserBlacklist" })
        assertFalse("admin" in blocked())

        choose(ArticleProfile("1002", "bob", "Bob"))
        val logged = FirebaseAnalytics.events().drop(before).single { it.params?.getString("label") == "addUserBlacklist" }
        assertEquals("clickForumFunction", logged.name)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(blocked().toString(), "bob" in blocked())
    }

    /** The login screen, opened on its register page as the main screen opens it, logs that screen view. */
    @Test
    fun loginScreenLogsItsScreenView() {
        val before = FirebaseAnalytics.events().size
        val intent = Intent().putExtra("loginFrom", 1000001).putExtra("target", "register")
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        val screens = FirebaseAnalytics.events().drop(before).filter { it.name == "screen_view" }
            .map { it.params.getString("screen_name") }
        assertTrue(screens.toString(), "註冊頁" in screens)
    }

    /** An empty event name and a missing activity log nothing. */
    @Test
    fun emptyNamesAndMissingActivitiesLogNothing() {
        val before = FirebaseAnalytics.events().size
        Dispatcher.getInstance().logEvent("", "text")
        Dispatcher.getInstance().logScreenView(null, "screen")
        assertEquals(before, FirebaseAnalytics.events().size)
    }

    /**
     * The parameter filter keeps the standard parameters and drops the rest (marking the bundle "pm"): when the
     * app settings give no list it keeps the SDK's standard names, when they give one it keeps only those.
     */
    @Test
    fun parameterFilterKeepsAllowedParametersAndDropsTheOthers() {
        ParameterFilter.enabled = true
        val appId = FacebookSdk.getApplicationId()
        try {
            FeatureManager.setSettings(appId, FeatureManager.AppSettings(null, null, null))
            ParameterFilter.loadDenylist()
            val params = Bundle().apply {
                putString("fb_currency", "TWD")
                putString("fb_content_type", "article")
                putString("email", "alice@example.com")
                putString("phone", "0912345678")
            }
            ParameterFilter.filterBundle(params)
            assertEquals("TWD", params.getString("fb_currency"))
            assertEquals("article", params.getString("fb_content_type"))
            assertFalse(params.containsKey("email"))
            assertFalse(params.containsKey("phone"))
            assertEquals("1", params.getString("pm"))

            FeatureManager.setSettings(appId, FeatureManager.AppSettings(null, null, JSONArray(listOf("board"))))
            ParameterFilter.loadDenylist()
            val second = Bundle().apply {
                putString("board", "3")
                putString("fb_currency", "TWD")
            }
            ParameterFilter.filterBundle(second)
            assertTrue(second.containsKey("board"))
            assertFalse(second.containsKey("fb_currency"))
        } finally {
            ParameterFilter.enabled = false
            ParameterFilter.filteredParams = null
            FeatureManager.setSettings(appId, null)
        }
    }
}
