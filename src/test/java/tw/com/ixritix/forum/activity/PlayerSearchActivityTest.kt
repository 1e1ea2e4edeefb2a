/*
 * Robolectric tests for the player and member search screen. open fires the main screen's menu
 * listener with index 3, checks that the started intent targets PlayerSearchActivity, builds it
 * and waits until its adapter has rows. A search sets the keyword field and sends the keyboard's
 * search action. Results are then polled from the adapter's rows by section and row type. For a
 * registered member, searches persist across screens, so the tab test searches, finishes the
 * screen and reopens it. It then checks FirebaseAnalytics events and scroll positions.
 */
package tw.com.ixritix.forum.activity

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.async.MainMenuClickListener
import app.bridge.TaggedHolder
import app.forum.data.PlayerSearch
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.PlayerItemType
import search.SearchSection
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestLogin

/** Search players and members (job 36), opened by the main screen's user-search menu action. */
@RunWith(RobolectricTestRunner::class)
class PlayerSearchActivityTest {

    /**
     * Kept so that open can pass it to the menu listener and read the intent that listener starts.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestLogin.waitFor("the access token") { TaggedHolder.getInstance().getToken().isNotEmpty() }
    }

    private fun open(): PlayerSearchActivity {
        // Index 3 selects the user-search action; the view passed in is only the click source.
        MainMenuClickListener(main, 3).onClick(main.bindingMain.root)
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerSearchActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(PlayerSearchActivity::class.java, intent).setup().get()
        // The initial sections load asynchronously, so a test that reads rows straight after
        // building the screen would see an empty list.
        TestLogin.waitFor("the sections") { screen.adapter?.dataList?.isNotEmpty() == true }
        return screen
    }

    private fun PlayerSearchActivity.rows() = adapter!!.dataList

    private fun PlayerSearchActivity.search(keyword: String) {
        bindingMain.searchEditText.setText(keyword)
        // The keyword only takes effect on the search action, as when the keyboard's search key is
        // pressed.
        bindingMain.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The shown row of the member [nickname] in the grid. */
    private fun PlayerSearchActivity.memberRow(nickname: String): View {
        val rv: RecyclerView = bindingMain.rvPlayer
        var row: View? = null
        TestLogin.waitFor("the row of $nickname") {
            // Each poll measures and lays out the RecyclerView at 1080 by 4000 pixels so that it
            // binds child views to search through.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
            // A row is matched by its nickname text, so a row that has not yet been bound is
            // simply not found, and the poll retries.
            row = (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_nickname)?.text?.toString() == nickname }
            row != null
        }
        return row!!
    }

    @Test
    fun keywordSearchListsTheServersResults() {
        val screen = open()
        // Logged out: the hot users section, and the "please log in" row.
        assertEquals(View.VISIBLE, screen.bindingMain.llLogin.visibility)
        // Logged out, the screen shows the login row and at least one hot-users data row.
        assertTrue(screen.rows().any { it.section == SearchSection.HOTUSERS && it.rowType == PlayerItemType.DATA })

        screen.search("ALI")
        TestLogin.waitFor("the search results") { screen.rows().any { it.section == SearchSection.SEARCHRESULT } }
        val found = screen.rows().filter { it.section == SearchSection.SEARCHRESULT && it.rowType == PlayerItemType.DATA }
        // The search "ALI" yields exactly one data row, whose PlayerItem userid is alice.
        assertEquals(listOf("alice"), found.map { (it.gson as tw.com.ixritix.forum.gson.PlayerItem).userid })
        assertEquals(PlayerItemType.SEARCH_RESULT_HEADER, screen.rows()[0].rowType)
        assertEquals(screen.getString(R.string.player_search_results), screen.bindingMain.tabsTop.getTabAt(0)!!.text.toString())
        // pendingKeyword holds the last keyword searched, and the tab test uses it to tell each
        // search's results apart.
        assertEquals("ALI", screen.pendingKeyword)
    }

    /**
     * Job 36: on a member's reopened screen (recent searches, recent visits, hot users) a touched tab is
     * logged as a tab click and brings its section's header to the list's middle, as far as the list scrolls.
     */
    @Test
    fun touchedTabIsLoggedAndBringsItsSectionToTheMiddle() {
        // A registered member is needed so that the recent-search and recent-visit sections exist
        // when the screen is reopened.
        TestLogin.register("tabber1")
        var screen = open()
        for (keyword in listOf("ALI", "BOB", "ADM", "TAB")) {
            screen.search(keyword)
            // Each search must show its own results before the next one starts; otherwise a later
            // keyword could overwrite an unfinished one.
            TestLogin.waitFor("the results of $keyword") { screen.pendingKeyword == keyword && screen.rows().any { it.section == SearchSection.SEARCHRESULT } }
        }
        screen.finish()
        screen = open()
        val tabs = screen.bindingMain.tabsTop
        val list = screen.bindingMain.recyclerView as RecyclerView
        // After the reopen, the tabs appear in the order recent searches, recent visits, hot
        // users.
        assertEquals(listOf(SearchSection.RECENTSEARCH, SearchSection.RECENTVISIT, SearchSection.HOTUSERS), screen.currentTabs)
        // Going from the last tab to the first makes each click choose a tab other than the one
        // the previous click chose.
        for (i in listOf(2, 1, 0)) {
            // The TabLayout's first child is the strip that holds one view per tab.
            val tabView = (tabs.getChildAt(0) as ViewGroup).getChildAt(i)
            val before = FirebaseAnalytics.events().size
            // A touch down precedes the click, as a finger would produce it, before the tab-click
            // event is expected.
            tabView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            tabView.performClick()
            // Two seconds of main-looper time lets the smooth scroll and any posted work settle
            // before positions are read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            assertEquals(i, tabs.selectedTabPosition)
            val logged = FirebaseAnalytics.events().drop(before).filter { it.name == "userSearch" }.map { it.params?.getString("label") }
            // Exactly one userSearch event is logged since this tab's touch, and its label starts
            // with click_tab.
            assertTrue(logged.toString(), logged.single()!!.startsWith("click_tab"))
            val header = list.layoutManager!!.findViewByPosition(screen.rows().indexOfFirst { it.section == screen.currentTabs[i] && it.rowType == PlayerItemType.HEADER })
            assertTrue("tab $i", header != null)
            val middle = list.height / 2
            val centred = header!!.top <= middle && middle <= header.bottom
            // The header passes if it spans the middle, or if the list cannot scroll any further
            // toward it. For example, with a height of 2000 the middle is 1000: a header at
            // 900..1100 passes, and so does one at 200..400 when the list cannot scroll up.
            assertTrue("tab $i: ${header.top}..${header.bottom} in ${list.height}", centred || header.bottom < middle && !list.canScrollVertically(-1) || header.top > middle && !list.canScrollVertically(1))
        }
    }

    /** An empty keyword sends nothing: no results section, no results tab. */
    @Test
    fun emptyKeywordSearchesNothing() {
        val screen = open()
        val before = screen.rows().toList()
        val tabs = screen.bindingMain.tabsTop.tabCount
        screen.search("")
        // The condition holds at once, so this adds no wait of its own beyond what waitFor does
        // before its first check.
        TestLogin.waitFor("a moment") { true }
        assertFalse(screen.rows().any { it.section == SearchSection.SEARCHRESULT })
        // The row list is compared by value before and after, so the empty search neither adds
        // rows nor changes them.
        assertEquals(before, screen.rows().toList())
        assertEquals(tabs, screen.bindingMain.tabsTop.tabCount)
    }

    @Test
    fun aResultOpensTheMembersPage() {
        val screen = open()
        screen.search("bob")
        TestLogin.waitFor("the search results") { screen.rows().any { it.section == SearchSection.SEARCHRESULT } }
        // The keyword "bob" finds the row shown with the nickname "Bob", and clicking it starts
        // the member page.
        screen.memberRow("Bob").performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(MemberActivity::class.java.name, intent.component!!.className)
        assertEquals("bob", intent.getStringExtra("userid"))
        assertEquals("Bob", intent.getStringExtra("nickname"))
        assertEquals("search", intent.getStringExtra("fromWhere"))
    }

    /** The "please log in" row opens the login screen, whose result (2009) reloads this one. */
    @Test
    fun loginRowOpensTheLoginScreen() {
        val screen = open()
        screen.bindingMain.llLogin.performClick()
        // The login screen is started for a result with request code 1012 and loginFrom 1000004.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1000004, started.intent.getIntExtra("loginFrom", 0))
        assertEquals(1012, started.requestCode)
    }
}
