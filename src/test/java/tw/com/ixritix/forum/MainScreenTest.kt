package tw.com.ixritix.forum

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bridge.TaggedHolder
import app.forum.MemberFragment3
import com.google.firebase.analytics.FirebaseAnalytics
import forum.dialog.ForceUpgradeDialog
import forum.dialog.InfoDialog
import java.sql.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import subject.SubjectRead
import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.database.AppDatabase

/** The main screen against the forum server stand-in: the list, its paging and rows, the badge, the version check. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /** The main screen, once its start has put the article list in (MainActivityInitLambda). */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        .also { activity -> waitUntil("the article list") { activity.findViewById<RecyclerView>(R.id.recycler_article_list) != null } }

    private fun list(activity: MainActivity): RecyclerView = activity.findViewById<RecyclerView>(R.id.recycler_article_list)!!

    private fun rowWithText(list: RecyclerView, text: String): View? {
        fun has(v: View): Boolean = v is TextView && v.text.toString() == text ||
            v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) }
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { has(it) }
    }

    /** Start: the list of the current board (all boards) comes from the server and read marks older than three days go; a tapped row is marked read and opens the article. */
    @Test
    fun listShowsServerArticlesAndATappedRowOpensItMarkedRead() {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).dao()
        fun <T> onWorker(call: () -> T): T = Executors.newSingleThreadExecutor().submit(call).get()
        val now = System.currentTimeMillis()
        onWorker { dao.insert(SubjectRead("101", Date(now - 2L * 86_400_000))); dao.insert(SubjectRead("102", Date(now - 4L * 86_400_000))) }
        val before = FirebaseAnalytics.events().size
        val activity = start()
        // Looked up anew: on top at its creation, the screen shows its list (MainActivityInitLambda).
        waitUntil("the seeded titles") { rowWithText(list(activity), "道奇新球季展望") != null }
        TestLogin.awaitStartCalls()
        // One start builds the list once: one read of it is logged.
        assertEquals(1, FirebaseAnalytics.events().drop(before).count { it.name == "readArticleList" })
        val list = list(activity)
        assertNotNull(rowWithText(list, "[公告] 本板板規"))

        rowWithText(list, "道奇新球季展望")!!.performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("tw.com.ixritix.forum.activity.ArticleDetailActivity", intent.component!!.className)
        assertEquals("道奇新球季展望", intent.getStringExtra("title"))
        assertEquals("ARTICLE_LIST_FRAGMENT", intent.getStringExtra("from"))
        val subjectId = intent.getStringExtra("subjectid")!!
        waitUntil("the read mark") { onWorker { dao.findBySubjectId(subjectId) != null } }
        waitUntil("the old mark's purge") { onWorker { dao.findBySubjectId("102") == null } }
        assertNotNull(onWorker { dao.findBySubjectId("101") })
    }

    /** Scrolling to the end of a full page loads the next page, appended to the list. */
    @Test
    fun scrollingToTheEndAppendsTheNextPage() {
        repeat(25) { TestServer.server.postArticle(2, "bob", "中職討論 $it") }
        val activity = start()
        waitUntil("the first page") { (list(activity).adapter?.itemCount ?: 0) >= 20 }
        val firstPage = list(activity).adapter!!.itemCount
        // 25 posts and the 4 seeded articles: the second page brings the 9 after the first 20.
        waitUntil("the next page") {
            list(activity).scrollBy(0, 100_000)
            list(activity).adapter!!.itemCount >= 29
        }
        assertTrue(firstPage < 29)
    }

    /** Job 4: a pull on the list reloads it from the server: an article posted since shows. */
    @Test
    fun pullRefreshesTheList() {
        val activity = start()
        waitUntil("the list") { rowWithText(list(activity), "道奇新球季展望") != null }
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        waitUntil("the list shown again") { rowWithText(list(activity), "道奇新球季展望") != null }
        TestServer.server.postArticle(1, "bob", "剛發的文章")
        // The pull's spinner calls the listener that the screen set when its animation ends; Robolectric runs no view animation.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_article_list)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("the new article") { rowWithText(list(activity), "剛發的文章") != null }
    }

    /** The toolbar badge shows the logged-in member's unread count from the server. */
    @Test
    fun badgeShowsTheServersUnreadCount() {
        TestLogin.login("alice", "alice123")
        val subjectId = TestServer.server.postArticle(1, "alice", "今晚先發投手")
        TestServer.server.reply(subjectId, "bob", "我看好客隊")

        val badge = start().bindingMain.tvNotificationCount
        waitUntil("the badge") { badge.visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())
    }

    /** Job 26: the poll's answer to an expired token has no list: the screen stays up. */
    @Test
    fun pollRefusedForTheSessionLeavesTheScreenUp() {
        TestLogin.login("alice", "alice123")
        val activity = start()
        TestServer.server.expireTokens()
        val polled = activity.mainViewModel.viewModelScope.launch(Dispatchers.IO) { MemberFragment3(activity.mainViewModel).run() }
        waitUntil("the poll's answer") { polled.isCompleted && activity.mainViewModel.notificationsLiveData.value != null }
        ShadowLooper.idleMainLooper()
        assertTrue(!activity.isFinishing)
    }

    /** A member who logged in before sees the drawer header for members: nickname and avatar. */
    @Test
    fun loggedInMemberGetsTheMemberDrawerHeader() {
        TestLogin.login("alice", "alice123")
        TaggedHolder.getInstance().setLoginData("""{"isLogin":true,"user":{"userid":"alice","nickname":"Alice","pictures":"alice.png"}}""")

        val nav = start().bindingNav
        waitUntil("the member header") { nav.rlHasLoginNav.visibility == View.VISIBLE }
        assertEquals("Alice", nav.nicknameText.text.toString())
        assertEquals(View.GONE, nav.rlNotLoginNav.visibility)
        assertNotNull(nav.avatarNav.drawable)
    }

    /** A newer version on the server asks to update, at most once a week; a version below the minimum must upgrade. */
    @Test
    fun versionCheckShowsTheUpdateDialogsAsTheServerSays() {
        TestServer.server.setAppVersion("1.1.0", "0.9.0")
        start()
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog() is InfoDialog }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.alert_dialog_update_title), shadowOf(ShadowDialog.getLatestDialog()).title)
        assertTrue(TaggedHolder.getInstance().getLongPref("appUpgradeAlertLastTime") > 0)

        ShadowDialog.reset()
        start()
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertNull(ShadowDialog.getLatestDialog())

        TestServer.server.setAppVersion("2.0.0", "2.0.0")
        start()
        waitUntil("the upgrade dialog") { ShadowDialog.getLatestDialog() is ForceUpgradeDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A version of two parts counts as x.y.0: a minimum of 1.0 is met by 1.0.0, and 1.0.1 is offered.
        ShadowDialog.reset()
        TaggedHolder.getInstance().putPref(0L, "appUpgradeAlertLastTime")
        TestServer.server.setAppVersion("1.0.1", "1.0")
        start()
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog() is InfoDialog }
    }
}
