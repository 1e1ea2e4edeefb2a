package tw.com.ixritix.forum.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.bridge.TaggedHolder
import app.forum.ui.ArticleDetailFragment
import org.junit.After
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.view.MenuItem
import android.widget.ListView
import tw.com.ixritix.forum.TestLogin
import tw.com.ixritix.forum.TestServer

/**
 * The article screen as the list row opens it (ArticleClickLambda's intent), against the forum server
 * stand-in. Seeded article 1002 is alice's with two replies: bob's (floor 2) and alice's quoting it
 * (floor 3).
 */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailActivityTest {

    private var main: ActivityController<MainActivity>? = null
    private var detail: ActivityController<ArticleDetailActivity>? = null

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /** The app starts on MainActivity, which fetches the access token the article calls need. */
    @Before
    fun startApp() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("access token") { TaggedHolder.getInstance().getToken() != "" }
    }

    @After
    fun stopApp() {
        detail?.pause()?.stop()?.destroy()
        main?.pause()?.stop()?.destroy()
    }

    /** The intent the article list's row builds. */
    private fun open(subjectId: String, title: String, replyCount: Int, allianceId: Int): ArticleDetailActivity {
        val intent = Intent()
            .putExtra("subjectid", subjectId)
            .putExtra("title", title)
            .putExtra("replyCount", replyCount)
            .putExtra("allianceid", allianceId)
            .putExtra("from", "ARTICLE_LIST_FRAGMENT")
            .setClassName(RuntimeEnvironment.getApplication(), "tw.com.ixritix.forum.activity.ArticleDetailActivity")
        detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().visible()
        return detail!!.get()
    }

    private fun shown(root: View, out: MutableList<View> = ArrayList()): List<View> {
        if (root.visibility != View.VISIBLE) return out
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), out)
        return out
    }

    private fun texts(activity: ArticleDetailActivity) =
        shown(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /** Jobs 7 and 39: the article opens from the list's intent, shows its floors from the server and logs its reading once. */
    @Test
    fun opensAndShowsFloors() {
        val before = FirebaseAnalytics.events().size
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { texts(activity).contains("3樓") }
        val logged = FirebaseAnalytics.events().drop(before)
        assertEquals(1, logged.count { it.name == "readArticle" })
        val views = logged.mapNotNull { it.params?.getString("screen_name") }.filter { it.startsWith("文章頁_") }
        assertEquals(1, views.size)
        assertTrue(views[0], views[0].startsWith("文章頁_1"))

        val texts = texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Alice", "Bob", "2樓", "3樓")))
        // Each floor's HTML waits in its WebView's tag for ArticleWebContent.
        val bodies = shown(activity.window.decorView).filterIsInstance<WebView>().map { it.tag }
        assertTrue(bodies.toString(), bodies.contains("同意，紅襪牛棚太累了"))
    }

    /** The floor numbers on the pager's current page (the pages beside it stay laid out too). */
    private fun floors(activity: ArticleDetailActivity): List<Int> {
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>()
            .firstOrNull { it.apiPageNow == activity.mViewPager.currentItem && it.view != null }
            ?: return emptyList()
        return shown(page.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
            .filter { it.endsWith("樓") && it.dropLast(1).toIntOrNull() != null }
            .map { it.dropLast(1).toInt() }
    }

    private fun click(activity: ArticleDetailActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
    }

    /**
     * Job 8: article 10000000001005 has 45 floors, 20 a page: next shows page 2's floors (21-40), last page 3's
     * (41-45), previous page 2's again and first page 1's.
     */
    @Test
    fun pagesFirstPreviousNextLast() {
        val activity = open("10000000001005", "[閒聊] 足球板長串測試", 44, 4)
        waitUntil("page 1") { floors(activity).contains(2) }

        click(activity, tw.com.ixritix.forum.R.id.imageview_forward_page)
        waitUntil("page 2") { floors(activity).contains(21) }
        assertTrue(floors(activity).toString(), floors(activity).all { it in 21..40 })

        click(activity, tw.com.ixritix.forum.R.id.imageview_last_page)
        waitUntil("page 3") { floors(activity).contains(41) }
        assertTrue(floors(activity).toString(), floors(activity).all { it in 41..45 })

        click(activity, tw.com.ixritix.forum.R.id.imageview_previous_page)
        waitUntil("page 2 again") { floors(activity).contains(21) }

        click(activity, tw.com.ixritix.forum.R.id.imageview_first_page)
        waitUntil("page 1 again") { floors(activity).contains(1) || floors(activity).contains(2) }
        assertTrue(floors(activity).toString(), floors(activity).all { it in 1..20 })
    }

    /** Job 16: latest reply lands on the last page (floors 41-45). */
    @Test
    fun latestReplyLandsOnLastPage() {
        val activity = open("10000000001005", "[閒聊] 足球板長串測試", 44, 4)
        waitUntil("page 1") { floors(activity).contains(2) }

        click(activity, tw.com.ixritix.forum.R.id.button_bottom_latest_reply)
        waitUntil("last page") { floors(activity).contains(41) }
        assertTrue(floors(activity).toString(), floors(activity).all { it in 41..45 })
    }

    /**
     * Job 13: a floor's comment menu blocks its author (after the confirm dialog); the page comes
     * back with that author's floor replaced by the blocked message.
     */
    @Test
    fun blockAuthorFromCommentMenu() {
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(2) }

        // Floor 2 (bob's) comment menu (report, block): block (logged), then confirm.
        val logged = com.google.firebase.analytics.FirebaseAnalytics.events().size
        menuItem(activity, "2樓", tw.com.ixritix.forum.R.id.option_2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(com.google.firebase.analytics.FirebaseAnalytics.events().drop(logged).any { it.params?.getString("label") == "addUserBlacklist" })
        confirm()

        waitUntil("blocked floor") { texts(activity).contains("2樓的內容已被封鎖") }
        val blocked = TaggedHolder.getInstance().getBlockedList()!!.blockedList!!
        assertTrue(blocked.toString(), blocked.any { it.userId == "bob" })

        // The blocked floor's own menu unblocks him.
        val blockedRow = shown(activity.window.decorView).filterIsInstance<TextView>().first { it.text == "2樓的內容已被封鎖" }.parent as View
        openMenu(blockedRow.findViewById(tw.com.ixritix.forum.R.id.imageview_more)!!, tw.com.ixritix.forum.R.id.option_1)
        confirm()
        waitUntil("floor 2 shown again") { floors(activity).contains(2) && !texts(activity).contains("2樓的內容已被封鎖") }
    }

    /** Taps [itemId] in the comment menu that [more] opens. */
    private fun openMenu(more: View, itemId: Int) {
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.let { content ->
            shown(content).filterIsInstance<ListView>().first()
        }
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        list.performItemClick(list.adapter.getView(row, null, list), row, list.adapter.getItemId(row))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [itemId] in the comment menu of the floor labelled [label]. */
    private fun menuItem(activity: ArticleDetailActivity, label: String, itemId: Int) =
        openMenu(floorRow(activity, label, tw.com.ixritix.forum.R.id.imageview_more)
            .findViewById(tw.com.ixritix.forum.R.id.imageview_more)!!, itemId)

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [userid] logs in with the app's login call, and the app keeps the member's login as the login screen does. */
    private fun loginAs(userid: String, password: String) {
        TestLogin.awaitStartCalls()
        val login = kotlinx.coroutines.runBlocking { network.ApiProvider.getService().login(userid, password) }.body()!!
        TaggedHolder.getInstance().setLoginData(com.google.gson.Gson().toJson(login))
    }

    /**
     * Job 13, the menu's rules: reporting asks a visitor to log in; a member confirms the report
     * (檢舉 / 檢舉並加入黑名單 / 取消) and is not asked again; nobody can blacklist himself.
     */
    @Test
    fun commentMenuReportAndBlacklistRules() {
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(3) }
        menuItem(activity, "3樓", tw.com.ixritix.forum.R.id.option_1)
        assertEquals("tw.com.ixritix.forum.activity.LoginActivity", shadowOf(activity).nextStartedActivity!!.component!!.className)

        loginAs("bob", "bob12345")
        val reports = TestServer.server.reports().size
        menuItem(activity, "3樓", tw.com.ixritix.forum.R.id.option_1)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("檢舉並加入黑名單", dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).text.toString())
        confirm()
        waitUntil("the report toast") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "已檢舉" }
        assertEquals(reports + 1, TestServer.server.reports().size)
        menuItem(activity, "3樓", tw.com.ixritix.forum.R.id.option_1)
        assertTrue(ShadowDialog.getLatestDialog() === dialog)

        menuItem(activity, "2樓", tw.com.ixritix.forum.R.id.option_2)
        assertEquals("您不能將自己加入黑名單", shadowOf(ShadowDialog.getLatestDialog()).title.toString())
        assertEquals(null, TaggedHolder.getInstance().getBlockedList())
    }

    /** Job 16: share starts the system chooser with a plain-text send carrying the article's link. */
    @Test
    fun shareStartsChooserWithLink() {
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(2) }

        click(activity, tw.com.ixritix.forum.R.id.imageview_share_article_detail)
        val chooser = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("/article/10000000001002"))
    }

    /** The row of the floor labelled [label] ("2樓") that holds the view [id]. */
    private fun floorRow(activity: ArticleDetailActivity, label: String, id: Int): ViewGroup =
        shown(activity.window.decorView).filterIsInstance<ViewGroup>().first { group ->
            group.findViewById<TextView>(tw.com.ixritix.forum.R.id.textview_floor)?.text == label &&
                group.findViewById<View>(id) != null
        }

    private fun dialogView(activity: ArticleDetailActivity, tag: String): View? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment?)?.view

    /**
     * Job 11: the first floor of alice's article posted today links her predictions on the board; the link opens
     * the predictions dialog with today's pick (巨人 at 道奇, +1.5) under the international header.
     */
    @Test
    fun includedPredictionOpensThePredictionsDialog() {
        val activity = open(TestServer.server.postArticle(1, "alice", "今日分析"), "今日分析", 0, 1)
        waitUntil("floors") { floors(activity).contains(1) }
        val link = shown(activity.window.decorView).filterIsInstance<TextView>()
            .first { it.id == tw.com.ixritix.forum.R.id.textview_include_prediction }
        link.performClick()

        waitUntil("predictions") {
            val view = dialogView(activity, "apdf")
            view != null && view.findViewById<View>(tw.com.ixritix.forum.R.id.rl_main)!!.visibility == View.VISIBLE
        }
        val view = dialogView(activity, "apdf")!!
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(tw.com.ixritix.forum.R.id.rv_main)!!
        assertEquals(2, list.adapter!!.itemCount)
        val rowTexts = shown(view).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(rowTexts.toString(), rowTexts.containsAll(listOf("國際盤", "巨人", "道奇", "+1.5")))
        assertEquals(java.time.LocalDate.now().toString(), view.findViewById<TextView>(tw.com.ixritix.forum.R.id.tv_gamedate)!!.text.toString())
    }

    /** Job 12: floor 3 quotes bob's floor 2; its "see the quote" link previews that floor from the server. */
    @Test
    fun quotedFloorPreviews() {
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(3) }
        floorRow(activity, "3樓", tw.com.ixritix.forum.R.id.tv_watch_reference)
            .findViewById<View>(tw.com.ixritix.forum.R.id.tv_watch_reference)!!.performClick()

        waitUntil("the quoted floor") {
            dialogView(activity, "radf")?.findViewById<View>(tw.com.ixritix.forum.R.id.ll_reference_fragment)
                ?.visibility == View.VISIBLE
        }
        val view = dialogView(activity, "radf")!!
        assertEquals("Bob", view.findViewById<TextView>(tw.com.ixritix.forum.R.id.tv_nickname_reference_fragment)!!.text.toString())
        assertEquals("2樓", view.findViewById<TextView>(tw.com.ixritix.forum.R.id.tv_floor_reference_fragment)!!.text.toString())
        // Bob is not the article's owner (alice): no owner badge.
        assertEquals(View.GONE, view.findViewById<View>(tw.com.ixritix.forum.R.id.tv_authorTag_reference_fragment)!!.visibility)
        val web = view.findViewById<WebView>(tw.com.ixritix.forum.R.id.webview_reference_fragment)!!
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("同意，紅襪牛棚太累了"))

        // The close box dismisses the preview.
        view.findViewById<View>(tw.com.ixritix.forum.R.id.rl_close_reference_fragment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("radf"))
    }

    /** Taps the first floor's push button. */
    private fun pushFirstFloor(activity: ArticleDetailActivity) =
        floorRow(activity, "1樓", tw.com.ixritix.forum.R.id.linearlayout_push_zone)
            .findViewById<View>(tw.com.ixritix.forum.R.id.linearlayout_push_zone)!!.performClick()

    /** Job 9: bob pushes alice's article; the first floor shows the pushed count the server now holds. */
    @Test
    fun pushShowsThePushedCount() {
        loginAs("bob", "bob12345")
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(2) }
        pushFirstFloor(activity)

        // The first floor's own "pushed" label (every floor row has one, empty).
        val pushed = { floorRow(activity, "1樓", tw.com.ixritix.forum.R.id.textview_pushed)
            .findViewById<TextView>(tw.com.ixritix.forum.R.id.textview_pushed) }
        waitUntil("the pushed label") { pushed()?.isShown == true && pushed()?.text?.isNotEmpty() == true }
        assertEquals("已推 ${serverArticle().pushCount}", pushed()!!.text.toString())
        // Only the first floor has the push row.
        assertTrue(!floorRow(activity, "2樓", tw.com.ixritix.forum.R.id.textview_divider_push)
            .findViewById<View>(tw.com.ixritix.forum.R.id.textview_divider_push)!!.isShown)
    }

    /** Job 26: the access token expires while a member reads: the push renews the session and reaches the server. */
    @Test
    fun pushAfterTheTokenExpiresRenewsTheSession() {
        loginAs("bob", "bob12345")
        // The article covers the main screen, whose badge no longer polls.
        main!!.pause().stop().destroy()
        main = null
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(2) }
        val token = TaggedHolder.getInstance().getToken()
        TestServer.server.expireTokens()
        pushFirstFloor(activity)
        waitUntil("the push at the server") { serverArticle().isPushed }
        assertTrue(token != TaggedHolder.getInstance().getToken())
    }

    /** Job 26: the access token expires before an article is opened: its pages and floors load once the session is renewed, and its next page opens. */
    @Test
    fun articleOpenedAfterTheTokenExpiresLoadsItsPages() {
        main!!.pause().stop().destroy()
        main = null
        TestLogin.awaitStartCalls()
        // A while after the start's login check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        TestServer.server.expireTokens()
        val activity = open("10000000001005", "[閒聊] 足球板長串測試", 44, 4)
        waitUntil("page 1") { floors(activity).contains(2) }
        click(activity, tw.com.ixritix.forum.R.id.imageview_forward_page)
        waitUntil("page 2") { floors(activity).contains(21) }
    }

    /** Job 9: the server refuses admin's push of his own 3-page article: the screen says so once, and not again on the next page. */
    @Test
    fun refusedPushShowsItsError() {
        loginAs("admin", "admin123")
        val activity = open("10000000001005", "[閒聊] 足球板長串測試", 44, 4)
        waitUntil("page 1") { floors(activity).contains(2) }
        pushFirstFloor(activity)
        val refusals = { ShadowDialog.getShownDialogs().count { shadowOf(it).title.toString() == "推文發生錯誤" } }
        waitUntil("the refusal") { refusals() > 0 }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        click(activity, tw.com.ixritix.forum.R.id.imageview_forward_page)
        waitUntil("page 2") { floors(activity).contains(21) }
        assertEquals(1, refusals())
    }

    /** Job 18: a member's quote-reply on bob's floor opens the editor with that floor to quote. */
    @Test
    fun quoteReplyOpensTheEditor() {
        loginAs("alice", "alice123")
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(2) }
        floorRow(activity, "2樓", tw.com.ixritix.forum.R.id.textview_reference)
            .findViewById<TextView>(tw.com.ixritix.forum.R.id.textview_reference)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals("tw.com.ixritix.forum.activity.PostArticleActivity", started.component!!.className)
        assertEquals(2, started.getIntExtra("floor", 0))
    }

    /** Job 7: the page label opens the number strip; a tapped number opens that page. */
    @Test
    fun pageNumberStripOpensTappedPage() {
        val activity = open("10000000001005", "[閒聊] 足球板長串測試", 44, 4)
        waitUntil("page 1") { floors(activity).contains(2) }
        click(activity, tw.com.ixritix.forum.R.id.textview_current_page)
        val strip = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(tw.com.ixritix.forum.R.id.recyclerview_page_numbers)!!
        waitUntil("the numbers") { strip.visibility == View.VISIBLE && strip.childCount == 3 }
        assertEquals(listOf("1", "2", "3"), shown(strip).filterIsInstance<TextView>().map { it.text.toString() })

        shown(strip).filterIsInstance<TextView>().first { it.text == "3" }.performClick()
        waitUntil("page 3") { floors(activity).contains(41) }
        assertTrue(floors(activity).toString(), floors(activity).all { it in 41..45 })
    }

    /** The article as the server now gives it to the logged-in member. */
    private fun serverArticle() =
        kotlinx.coroutines.runBlocking { network.ApiProvider.getService().getArticle("10000000001002", 0, 0, "0") }.body()!!

    /**
     * Job 10: bob follows alice from her article's first floor (the server now has him tracing her and
     * the screen says so), then switches the article's push notifications on and off again.
     */
    @Test
    fun followAuthorAndSwitchNotifications() {
        loginAs("bob", "bob12345")
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(2) }
        assertTrue(!serverArticle().isTraced)

        floorRow(activity, "1樓", tw.com.ixritix.forum.R.id.rl_tracing_article)
            .findViewById<View>(tw.com.ixritix.forum.R.id.rl_tracing_article)!!.performClick()
        waitUntil("the trace toast") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "已追蹤作者" }
        assertTrue(serverArticle().isTraced)
        val traced = floorRow(activity, "1樓", tw.com.ixritix.forum.R.id.imageview_traced)
            .findViewById<View>(tw.com.ixritix.forum.R.id.imageview_traced)!!
        assertEquals(View.VISIBLE, traced.visibility)
        // A second tap unfollows, and the label follows the server's answer.
        floorRow(activity, "1樓", tw.com.ixritix.forum.R.id.rl_tracing_article)
            .findViewById<View>(tw.com.ixritix.forum.R.id.rl_tracing_article)!!.performClick()
        waitUntil("the untrace toast") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "已取消追蹤作者" }
        assertTrue(!serverArticle().isTraced)
        waitUntil("the follow label") { floorRow(activity, "1樓", tw.com.ixritix.forum.R.id.textview_tracing)
            .findViewById<TextView>(tw.com.ixritix.forum.R.id.textview_tracing)!!.text == "追蹤作者" }

        // The push switch in the toolbar: on, then off, each reaching the server.
        val switch = activity.findViewById<View>(tw.com.ixritix.forum.R.id.rl_push_notification_switch)!!
        waitUntil("the push switch") { switch.visibility == View.VISIBLE }
        assertTrue(!switch.isSelected)
        switch.performClick()
        waitUntil("notifications on at the server") { serverArticle().isOpenReplyNotify }
        assertTrue(switch.isSelected)
        switch.performClick()
        waitUntil("notifications off at the server") { !serverArticle().isOpenReplyNotify }
        assertTrue(!switch.isSelected)
    }

    /** A new member's floor: 5 or more decided games of one market (讓分) at 60% or more, both markets under, shows 單場殺手 and no medal. */
    @Test
    fun singleKillerFloorShowsItsTag() {
        TestLogin.register("single01")
        repeat(5) { TestServer.server.predict("single01", 1, 1, 0, "win"); TestServer.server.predict("single01", 1, 2, 0, "lose") }
        TestServer.server.reply("10000000001002", "single01", "單殺回覆")
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 3, 1)
        waitUntil("floors") { floors(activity).contains(4) }
        val row = floorRow(activity, "4樓", tw.com.ixritix.forum.R.id.textview_single_killer)
        assertEquals("讓分單場殺手", row.findViewById<TextView>(tw.com.ixritix.forum.R.id.textview_single_killer)!!.text.toString())
        assertEquals(View.GONE, row.findViewById<View>(tw.com.ixritix.forum.R.id.textview_medal_fire)!!.visibility)
    }

    /** Job 14: tapping bob's avatar on floor 2 starts MemberActivity for bob. */
    @Test
    fun avatarOpensAuthorsMemberPage() {
        val activity = open("10000000001002", "[分析] 今晚洋基對紅襪", 2, 1)
        waitUntil("floors") { floors(activity).contains(2) }
        floorRow(activity, "2樓", tw.com.ixritix.forum.R.id.imageview_avatar)
            .findViewById<View>(tw.com.ixritix.forum.R.id.imageview_avatar)!!.performClick()

        waitUntil("the member page") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals("tw.com.ixritix.forum.activity.MemberActivity", started.component!!.className)
        assertEquals("bob", started.getStringExtra("userid"))
        assertEquals("Bob", started.getStringExtra("nickname"))
    }
}
