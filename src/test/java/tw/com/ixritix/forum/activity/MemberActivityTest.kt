package tw.com.ixritix.forum.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedHolder
import app.forum.ui.MemberAllianceDialogFragment
import app.forum.ui.MemberPredictionFragment
import app.forum.ui.MemberRecordsFragment2
import app.task.ControllerState
import tw.com.ixritix.forum.gson.RankMenuResponse
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestLogin
import tw.com.ixritix.forum.TestServer
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * The member page as an article's author link opens it (OpenMemberIntentJob's intent), against the
 * forum server stand-in's member "alice": predictions in 美國職棒 (alliance 1) yesterday and today,
 * one in 美國職籃 (alliance 3); two posts.
 */
@RunWith(RobolectricTestRunner::class)
class MemberActivityTest {

    private var main: ActivityController<MainActivity>? = null
    private var member: ActivityController<MemberActivity>? = null

    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(500) {
            // A list filled while its pager page was being laid out waits for the next layout pass:
            // the looper only runs frames something asked for, so each round asks for one.
            member?.get()?.window?.decorView?.let { decor -> shown(decor).filterIsInstance<RecyclerView>().forEach { it.requestLayout() } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what; shown: ${texts()}")
    }

    @Before
    fun startApp() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("access token") { TaggedHolder.getInstance().getToken() != "" }
        // The alliance picker sorts the member's boards by the board config's sport groups.
        waitUntil("the board config") { TaggedHolder.getInstance().allianceConfig.group != null }
    }

    @After
    fun stopApp() {
        member?.pause()?.stop()?.destroy()
        main?.pause()?.stop()?.destroy()
    }

    /** The intent OpenMemberIntentJob builds from a floor's author. */
    private fun open(userId: String, nickname: String, allianceId: Int): MemberActivity {
        val intent = Intent()
            .putExtra("userid", userId)
            .putExtra("nickname", nickname)
            .putExtra("avatar", "")
            .putExtra("allianceid", allianceId)
            .setClassName(RuntimeEnvironment.getApplication(), "tw.com.ixritix.forum.activity.MemberActivity")
        member = Robolectric.buildActivity(MemberActivity::class.java, intent).setup().visible()
        return member!!.get()
    }

    private fun shown(root: View, out: MutableList<View> = ArrayList()): List<View> {
        if (root.visibility != View.VISIBLE) return out
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), out)
        return out
    }

    /** The texts on screen: the activity's and those of a dialog over it. */
    private fun texts(): List<String> {
        val activity = member?.get() ?: return emptyList()
        val roots = listOf(activity.window.decorView) + activity.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        return roots.flatMap { shown(it) }.filterIsInstance<TextView>().map { it.text.toString() }
    }

    /** The tab layout (bottom bar, records types, discussion pages) whose tabs include [title]. */
    private fun selectTab(layout: TabLayout, index: Int) {
        layout.getTabAt(index)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tabLayouts(): List<TabLayout> =
        shown(member!!.get().window.decorView).filterIsInstance<TabLayout>()

    /** Job 30: the predictions tab shows alice's game dates (today's as 今日), and the latest date's games. */
    @Test
    fun predictionsByGameDate() {
        val activity = open("alice", "Alice", 1)
        // Each bottom tab shows its word (its icon's), selected or not.
        val bar = activity.findViewById<TabLayout>(R.id.tabs_bottom_member_activity)!!
        assertEquals(listOf("預測", "戰績", "討論"), (0 until bar.tabCount).map { shown(bar.getTabAt(it)!!.customView!!).filterIsInstance<TextView>().firstOrNull()?.text?.toString() })
        waitUntil("predictions of 12/15") { texts().contains("道奇") && texts().contains("巨人") }
        // The pick is the chosen team (the away side), the result 準.
        assertEquals(listOf("巨人"), textsOf(R.id.tv_predict_one))
        assertEquals(listOf("準"), textsOf(R.id.tv_predict_result_one))
        // One tab per game date.
        val dates = tabLayouts().first { it.id == R.id.tabs_gamedates }
        val day = DateTimeFormatter.ofPattern("MM/dd")
        assertEquals(listOf(LocalDate.now().minusDays(1).format(day), "今日 " + LocalDate.now().format(day)), (0 until dates.tabCount).map { dates.getTabAt(it)!!.text.toString() })
        // The other date's page loads when its tab is chosen.
        selectTab(dates, 0)
        waitUntil("predictions of 12/14") { texts().contains("洋基") }
    }

    private fun textsOf(id: Int) = shown(member!!.get().window.decorView).filter { it.id == id }.map { (it as TextView).text.toString() }

    /**
     * Job 31: the records tab opens on the win rate, by period (last month: no games); the overview lists the
     * alliances with this month's win rate (a loss three months back left out), the medal and single killer
     * pages their qualification rows for 下期 (this month) and 本期 (the month before).
     */
    @Test
    fun recordsOverviewWinRateAndKillerPages() {
        TestServer.server.predict("alice", 1, 1, -90, "lose")
        val activity = open("alice", "Alice", 1)
        selectTab(activity.findViewById<TabLayout>(R.id.tabs_bottom_member_activity)!!, 1)
        waitUntil("win rate page") { texts().contains("美國職棒") }
        selectTab(tabLayouts().first { it.id == R.id.tabs_perioddates }, 1)
        // On a month's first day yesterday's games are last month's.
        if (LocalDate.now().dayOfMonth > 1) waitUntil("last month's win rate") { texts().contains("無預測賽事") }
        val types = tabLayouts().first { it.id == R.id.tabs_top_records_type }
        assertEquals(4, types.tabCount)
        for (page in listOf(0, 2, 3)) {
            selectTab(types, page)
            waitUntil("records page $page") { if (page == 0) textsOf(R.id.tv_monthWinRate).contains("100") else texts().contains("場數") }
        }
        val month = YearMonth.now()
        val single = activity.supportFragmentManager.fragments.filterIsInstance<MemberRecordsFragment2>().first { it.page == de.MemberRecordsPageEnum.SINGLEKILLER }
        assertEquals(listOf(month, month.minusMonths(1)).map { it.toString().replace("-", "").toInt() }, single.allianceAdapter!!.fragments!!.map { it.requireArguments().getInt("vol") })
        waitUntil("下期's footer") { texts().contains("下期評選日 ${month.plusMonths(1).atDay(1)} 評選期間 ${month.atDay(1)}~${month.atEndOfMonth()}") }
        // The 勝率 row's number, with its unit beside it.
        assertTrue(textsOf(R.id.tv_total).toString(), textsOf(R.id.tv_total).contains("100") && textsOf(R.id.tv_total).none { it.endsWith("%") })
    }

    /** Job 36: a newly registered member, with no predictions, opens its page from the drawer's 我的會員頁 on the default board. */
    @Test
    fun newMemberPageFromTheDrawer() {
        TestLogin.register("newbie01")
        main!!.get().bindingNav.forumItem.performClick()
        member = Robolectric.buildActivity(MemberActivity::class.java, shadowOf(main!!.get()).nextStartedActivity).setup().visible()
        val page = member!!.get().supportFragmentManager.fragments.filterIsInstance<MemberPredictionFragment>().single()
        waitUntil("the predictions page") { page.userInfo != null }
        assertEquals(1, page.memberViewModel.sportId)
    }

    /** Job 32: the discussions tab opens on the posts; a row opens the article from the member page. */
    @Test
    fun discussionsPostsOpenTheArticle() {
        val activity = open("alice", "Alice", 1)
        // Its tab scrolls the pager over the records page; the posts show on arrival, with no layout pass asked for.
        selectTab(activity.findViewById<TabLayout>(R.id.tabs_bottom_member_activity)!!, 2)
        TestLogin.waitFor("posts") { texts().contains("湖人今天會贏嗎") }
        val row = shown(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "湖人今天會贏嗎" }
        var item: View = row
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity!!
        assertEquals(ArticleDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("MEMBER_DISCUSSION_PAGE_POST", opened.getStringExtra("from"))
        assertTrue(opened.getStringExtra("subjectid")!!.isNotEmpty())

        // The overview page counts the posts (總發文 2 篇).
        selectTab(tabLayouts().first { it.id != R.id.tabs_bottom_member_activity }, 0)
        waitUntil("overview") { texts().containsAll(listOf("總發文", "2", "篇")) }
    }

    /** In front (the top activity a device reports), the page keeps LoginIntentService bound; it lets go when paused. */
    @Test
    fun inFrontTheLoginServiceStaysBound() {
        val activity = open("alice", "Alice", 1)
        fun bound() = shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.any { (it as? ControllerState)?.context === activity }
        assertTrue(bound())
        member!!.pause()
        assertFalse(bound())
    }

    /** A member the server does not know: the predictions tab shows its error view with retry. */
    @Test
    fun unknownMemberShowsTheErrorView() {
        val activity = open("nobody", "Nobody", 1)
        val error = activity.findViewById<View>(R.id.include_fragment_member_prediction_error)!!
        waitUntil("error view") { error.visibility == View.VISIBLE }
        assertTrue(texts().toString(), texts().contains("重試"))
    }

    /** Job 33: another alliance picked in the dialog reloads the predictions for it. */
    @Test
    fun pickAnotherAllianceReloads() {
        val activity = open("alice", "Alice", 1)
        waitUntil("predictions") { texts().contains("道奇") }
        activity.findViewById<View>(R.id.rl_open_alliance_dialog)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MemberAllianceDialogFragment>().single()
        waitUntil("alliance dialog") { dialog.dialog?.isShowing == true && texts().any { it.contains("NBA") || it.contains("美國職籃") } }
        val nba = shown(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>().first { it.text.contains("NBA") || it.text.contains("美國職籃") }
        var item: View = nba
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        waitUntil("NBA predictions") { texts().contains("湖人") && !texts().contains("道奇") }
    }

    /** Job 33 on the records: the win-rate page's picker loads the records of the alliance picked; the medal page's lists the boards. */
    @Test
    fun pickAnotherAllianceOnTheRecords() {
        val activity = open("alice", "Alice", 1)
        selectTab(activity.findViewById<TabLayout>(R.id.tabs_bottom_member_activity)!!, 1)
        waitUntil("win rate page") { texts().contains("美國職棒") }
        fun page(kind: de.MemberRecordsPageEnum) = activity.supportFragmentManager.fragments.filterIsInstance<MemberRecordsFragment2>().first { it.page == kind }
        /** The page's picker, open on its boards; their 美國職籃 row. */
        fun nbaRow(kind: de.MemberRecordsPageEnum): View {
            page(kind).bindingMain.rlOpenAllianceDialog.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MemberAllianceDialogFragment>().last()
            waitUntil("alliance dialog") { dialog.dialog?.isShowing == true && shown(dialog.dialog!!.window!!.decorView).any { (it as? TextView)?.text == "美國職籃" } }
            return shown(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>().first { it.text == "美國職籃" }
        }
        var item = nbaRow(de.MemberRecordsPageEnum.WINRATE)
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        val winRate = page(de.MemberRecordsPageEnum.WINRATE)
        waitUntil("records of 美國職籃") { (winRate.pendingResult as? RankMenuResponse)?.rankValue == 3 }
        assertEquals(3, winRate.memberViewModel.sportId)

        selectTab(tabLayouts().first { it.id == R.id.tabs_top_records_type }, 2)
        waitUntil("medal page") { texts().contains("場數") }
        nbaRow(de.MemberRecordsPageEnum.MEDALKILLER)
    }
}
