/*
 * Drives the notification activity under Robolectric. Each test logs in, creates notifications by
 * calling the server through ForumClient, then opens the activity with unread counts as intent
 * extras. TestLogin.waitFor polls until the pager's fragments, their rows or the server's state
 * catch up. The open helper keeps the controller in box so close tears it down after every test.
 * The tab helper reads pager pages, where tab 0 is tracing and tab 1 is replies. The row helper
 * forces a layout so view holders exist, and its positions sit one past the item index because of
 * the header row. The last test checks the main screen's side of the request-and-result exchange
 * instead.
 */
package tw.com.ixritix.forum.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedHolder
import app.forum.ui.NotificationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tw.com.ixritix.forum.ForumClient
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestLogin

/**
 * The message box (job 34) as the main screen opens it (MainMenuClickListener: the unread counts as
 * extras, request 1010), against the forum server stand-in. Seeded article 1002 is alice's, so she
 * is subscribed to its replies.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    /**
     * Holds the most recently opened controller, so close can tear it down; it stays null in a
     * test that never opens the box.
     */
    private var box: ActivityController<NotificationActivity>? = null

    @After
    fun close() {
        // With a null controller the teardown is skipped; the main-screen test destroys its own
        // MainActivity in a finally block instead.
        box?.pause()?.stop()?.destroy()
    }

    /**
     * The replies and tracing counts go in as the same extras the main screen sends; setup() runs
     * the lifecycle through resume, so the tabs begin fetching at once.
     */
    private fun open(replies: Int, tracing: Int): NotificationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java)
            .putExtra("replyNotifyCount", replies)
            .putExtra("tracingNotifyCount", tracing)
        box = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
        return box!!.get()
    }

    /** The unread counts the tabs fetch at start have come (they set the badges). */
    private fun countsIn(activity: NotificationActivity) =
        TestLogin.waitFor("the unread counts") { activity.viewModel!!.unreadLive.value != null }

    private fun tab(activity: NotificationActivity, position: Int): NotificationFragment {
        // getFragmentAt can return null until the pager has made that page, and binding is null
        // until its view exists; waiting on both lets callers touch the list right away.
        TestLogin.waitFor("tab $position") { activity.pagerAdapter!!.getFragmentAt(position)?.binding != null }
        return activity.pagerAdapter!!.getFragmentAt(position)!!
    }

    /** The list row [position] (row 0 is the push channel header), once laid out. */
    private fun row(fragment: NotificationFragment, position: Int): RecyclerView.ViewHolder {
        val list = fragment.binding!!.recyclerviewNotification
        // Robolectric does not lay out this list on its own, so a fixed 1080×1920 measure and
        // layout binds the visible holders; a row beyond the first screen would still come back
        // null and fail the !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Each tab lists the server's notifications of its kind; a reply row opens its article from the message box.
     * The 樓主 tag marks a replier who wrote the article: admin on his own new article, not on alice's.
     */
    @Test
    fun listsNotificationsByTabAndARowOpensTheArticle() {
        // Alice traces admin, so admin's new article becomes a tracing notice; admin's replies to
        // 1002 and to his own article become reply notices for her.
        TestLogin.login("alice", "alice123")
        val admin = ForumClient("admin", "admin123")
        val alice = ForumClient("alice", "alice123")
        alice.post("forum/traceAuthor", mapOf("userid" to "admin", "isTrace" to "1"))
        admin.post("forum/reply", mapOf("subjectid" to "10000000001002", "content" to "版主來回覆"))
        // The nanoTime suffix makes this run's title unique, so the title check cannot match an
        // article left by an earlier test.
        val title = "追蹤測試 ${System.nanoTime()}"
        val posted = admin.post("forum/post", mapOf("allianceid" to "1", "title" to title, "content" to "新文章"))
            .get("subjectid").asString
        // Alice subscribes before admin replies; otherwise that reply would raise no notice for
        // her.
        alice.post("notification/subscribeReplyNotify", mapOf("subjectid" to posted))
        admin.post("forum/reply", mapOf("subjectid" to posted, "content" to "樓主補充"))

        val activity = open(2, 1)
        val tracing = tab(activity, 0)
        TestLogin.waitFor("the tracing tab's rows") { tracing.notificationItems.any { it.subjectId == posted } }
        assertEquals(title, tracing.notificationItems.first { it.subjectId == posted }.title)
        val reply = tab(activity, 1)
        TestLogin.waitFor("the reply tab's rows") { reply.notificationItems.map { it.subjectId }.containsAll(listOf("10000000001002", posted)) }
        countsIn(activity)
        // The reply badge shows "2": the reply on 1002 plus the reply on the new article.
        assertEquals("2", activity.replyTabBinding!!.tabBadge.text.toString())

        activity.binding!!.tabLayout.getTabAt(1)!!.select()
        assertEquals(1, activity.binding!!.viewPager.currentItem)
        // Adds one to skip the header row; a subject missing from the list gives indexOfFirst -1,
        // which lands on the header and fails the findViewById.
        fun tag(subjectId: String) = row(reply, reply.notificationItems.indexOfFirst { it.subjectId == subjectId } + 1)
            .itemView.findViewById<View>(R.id.textview_authorTag_notification)!!.visibility
        assertEquals(View.VISIBLE, tag(posted))
        assertEquals(View.GONE, tag("10000000001002"))
        val index = reply.notificationItems.indexOfFirst { it.subjectId == "10000000001002" }
        val holder = row(reply, index + 1)
        assertEquals("版主", holder.itemView.findViewById<android.widget.TextView>(R.id.textview_nickname_notification)!!.text.toString())
        // Clicking opens the article and marks this row read, which the badge check below relies
        // on.
        holder.itemView.performClick()

        val article = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, article.component!!.className)
        assertEquals("10000000001002", article.getStringExtra("subjectid"))
        assertEquals("NOTIFICATION_PAGE_REPLY", article.getStringExtra("from"))
        // The unread row was read: the reply badge counts the other one.
        assertTrue(reply.notificationItems[index].isRead)
        // The badge drops from 2 to 1 because only the clicked row was read.
        assertEquals("1", activity.replyTabBinding!!.tabBadge.text.toString())
    }

    /** Mark all read marks the tab's notifications read on the server and clears its badge; back returns the counts. */
    @Test
    fun markAllReadClearsTheBadgeAndBackReturnsTheCounts() {
        TestLogin.login("alice", "alice123")
        val alice = ForumClient("alice", "alice123")
        alice.post("forum/traceAuthor", mapOf("userid" to "admin", "isTrace" to "1"))
        ForumClient("admin", "admin123").post("forum/post", mapOf("allianceid" to "1", "title" to "全部已讀", "content" to "內容"))
        // The unread count is read back from the server, so the badge check holds even if earlier
        // notices are still unread.
        val unread = alice.get("notification/getUnreadAmount").get("tracing").asInt
        assertTrue(unread > 0)

        val activity = open(0, unread)
        val tracing = tab(activity, 0)
        TestLogin.waitFor("the tracing tab's rows") { tracing.notificationItems.isNotEmpty() }
        countsIn(activity)
        assertEquals(unread.toString(), activity.tracingTabBinding!!.tabBadge.text.toString())

        activity.binding!!.allReadButton.performClick()
        TestLogin.waitFor("tracing notices read on the server") {
            alice.get("notification/getUnreadAmount").get("tracing").asInt == 0
        }
        // A cleared badge has empty text, not "0".
        assertEquals("", activity.tracingTabBinding!!.tabBadge.text.toString())
        assertTrue(tracing.notificationItems.all { it.isRead })

        activity.binding!!.backButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result hands the counts back to the main screen; the -1 default tells a missing
        // extra apart from a real zero.
        assertEquals(0, shadowOf(activity).resultIntent.getIntExtra("tracingNotifyCount", -1))
    }

    /** Deleting the only reply notification unsubscribes from the article and leaves the tab's empty text, also when the box is reopened. */
    @Test
    fun deletingTheLastReplyNotificationUnsubscribesAndShowsTheEmptyText() {
        TestLogin.login("alice", "alice123")
        val alice = ForumClient("alice", "alice123")
        // Only one reply is created here, so the tab is expected to hold exactly one row, checked
        // below.
        ForumClient("admin", "admin123").post("forum/reply", mapOf("subjectid" to "10000000001002", "content" to "刪除測試"))

        val activity = open(1, 0)
        val reply = tab(activity, 1)
        TestLogin.waitFor("the reply tab's rows") { reply.notificationItems.isNotEmpty() }
        assertEquals(1, reply.notificationItems.size)
        countsIn(activity)
        activity.binding!!.tabLayout.getTabAt(1)!!.select()

        val holder = row(reply, 1)
        val delete = holder.itemView.findViewById<View>(R.id.tv_delete_notification)!!
        // The row's function strip must already be visible for the delete button to be clickable.
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.rl_row_functions_notification)!!.visibility)
        delete.performClick()

        TestLogin.waitFor("unsubscribed") {
            // Unsubscribing is confirmed on the server through the article's isOpenReplyNotify
            // flag, not only from the list emptying.
            !alice.get("api/app/forum/getArticle?subjectid=10000000001002").get("isOpenReplyNotify").asBoolean
        }
        assertTrue(reply.notificationItems.isEmpty())
        assertEquals(View.VISIBLE, reply.binding!!.textviewErrorNotification.visibility)
        assertEquals(activity.getString(R.string.notification_no_notification), reply.binding!!.textviewErrorNotification.text.toString())
        assertEquals("", activity.replyTabBinding!!.tabBadge.text.toString())
        // The tracing tab of a member with no tracing notices shows the same empty text.
        val tracing = tab(activity, 0)
        TestLogin.waitFor("the tracing tab's empty text") { tracing.binding!!.textviewErrorNotification.visibility == View.VISIBLE }
        assertFalse(tracing.binding!!.swiperefreshlayoutNotification.isRefreshing)
        // The first box is destroyed before reopening, because open replaces box; the reopened tab
        // must show the empty text again, so the deletion held on the server.
        box!!.pause().stop().destroy()
        val again = tab(open(0, 0), 1)
        TestLogin.waitFor("the reopened reply tab's empty text") { again.binding!!.textviewErrorNotification.visibility == View.VISIBLE }
        assertTrue(again.notificationItems.isEmpty())
    }

    /** The main screen opens the message box for result 1010 and shows the unread counts it brings back on its badge. */
    @Test
    fun theMainScreenShowsTheCountsTheMessageBoxReturns() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = main.get()
            // Login data is set directly, without the server, before the toolbar click.
            TaggedHolder.getInstance().setLoginData("""{"isLogin":true,"user":{"userid":"alice","nickname":"Alice","pictures":"alice.png"}}""")
            activity.bindingMain.rlNotificationToolbar.performClick()
            val opened = shadowOf(activity).nextStartedActivityForResult
            assertEquals(NotificationActivity::class.java.name, opened.intent.component!!.className)
            assertEquals(1010, opened.requestCode)

            shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK,
                Intent().putExtra("replyNotifyCount", 1).putExtra("tracingNotifyCount", 2))
            // The badge shows the sum of the returned counts: 1 reply plus 2 tracing gives "3".
            assertEquals("3", activity.bindingMain.tvNotificationCount.text.toString())
            assertEquals(View.VISIBLE, activity.bindingMain.tvNotificationCount.visibility)
            assertEquals(1, activity.mainViewModel.replyNotifyCount)
            assertEquals(2, activity.mainViewModel.tracingNotifyCount)
        } finally {
            // The finally block tears the activity down even when an assertion fails, because
            // close only handles box.
            main.pause().stop().destroy()
        }
    }
}
