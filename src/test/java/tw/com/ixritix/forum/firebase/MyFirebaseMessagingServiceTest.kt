package tw.com.ixritix.forum.firebase

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bridge.TaggedHolder
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.com.ixritix.forum.TestLogin
import tw.com.ixritix.forum.TestServer
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Before
    fun appInBackground() {
        // A message arriving while the app is in the foreground shows nothing; these tests are for the background.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
    }

    private fun reply(subjectid: String, notificationId: Int) = RemoteMessage.Builder("forum@fcm.example")
        .setData(mapOf("type" to "reply", "notificationId" to notificationId.toString(), "title" to "Bob 回覆了你的文章",
            "body" to "同意，紅襪牛棚太累了", "subjectid" to subjectid, "userid" to "bob", "os" to "android",
            "badge" to "1", "sound" to "default", "page" to "1", "floor" to "2"))
        .build()

    /** A new token is stored and registered with the forum server for the logged-in member. */
    @Test
    fun newTokenIsStoredAndRegistered() {
        TestLogin.login("alice", "alice123")
        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", TaggedHolder.getInstance().getStringPref("firebase_cloud_message_token"))
        TestLogin.waitFor("the token on the server") { TestServer.server.firebaseTokens("alice").contains("fcm-token-1") }
    }

    /**
     * A reply message for an article of the server posts its notification, which opens that article at its page
     * and floor, and a summary.
     */
    @Test
    fun replyMessagePostsANotificationOpeningTheArticle() {
        service.onMessageReceived(reply("10000000001002", 7))

        // The article's notification (also the service's foreground one) and a summary.
        val posted = shadowOf(manager).allNotifications.distinct()
        assertEquals(2, posted.size)
        val article = posted.first { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("replyArticle_channel", article.channelId)
        assertEquals("Bob 回覆了你的文章", article.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(article.contentIntent).savedIntent
        assertEquals("tw.com.ixritix.forum.activity.ArticleDetailActivity", open.component!!.className)
        assertEquals("10000000001002", open.getStringExtra("subjectid"))
        assertEquals("PUSH_NOTIFICATION_REPLY", open.getStringExtra("from"))
        assertEquals(1, open.getIntExtra("page", 0))
        assertEquals(2, open.getIntExtra("floor", 0))
        assertTrue(posted.any { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 && it.group == "ReplyArticlePushNotification" })
        assertTrue(shadowOf(service).lastForegroundNotification === article)

        // Tapped, it shows the article's floors.
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, open).setup().visible().get()
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        TestLogin.waitFor("the article's floors") { texts(detail.window.decorView).containsAll(listOf("Bob", "2樓")) }
    }

    /** With notifications off the message is dropped; with 20 active, the two earliest make room. */
    @Test
    fun notificationsOffAndTwentyActive() {
        shadowOf(manager).setNotificationsEnabled(false)
        service.onMessageReceived(reply("Ab12Cd34Ef56", 7))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        shadowOf(manager).setNotificationsEnabled(true)
        for (i in 0 until 20) {
            manager.notify(100 + i, Notification.Builder(context, "replyArticle_channel").setSmallIcon(android.R.drawable.ic_dialog_info).build())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))   // distinct post times
        }
        service.onMessageReceived(reply("Ab12Cd34Ef56", 7))
        // Less the service's foreground copy of the article's notification (id 0).
        val ids = manager.activeNotifications.map { it.id }.filter { it != 0 }
        assertEquals(20, ids.size)
        assertFalse(ids.contains(100))
        assertFalse(ids.contains(101))
        assertTrue(ids.contains(102))
    }
}
