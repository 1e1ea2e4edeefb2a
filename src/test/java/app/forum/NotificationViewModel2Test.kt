package app.forum

import app.forum.data.NotificationListData
import model.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.NotificationRepository
import tw.com.ixritix.forum.ForumClient
import tw.com.ixritix.forum.TestLogin

/**
 * The message box's data (NotificationViewModel2) against the forum server stand-in: the reply and
 * tracing lists, mark all read, and cancelling a reply notification.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationViewModel2Test {

    @Test
    fun listsByTypeMarksAllReadAndCancelsAReplyNotification() {
        TestLogin.login("alice", "alice123")
        val alice = ForumClient("alice", "alice123")
        val admin = ForumClient("admin", "admin123")
        // Alice's own article (she is subscribed to its replies) gets a reply; an author she traces posts.
        val subject = "10000000001002"
        admin.post("forum/reply", mapOf("subjectid" to subject, "content" to "版主來回覆"))
        alice.post("forum/traceAuthor", mapOf("userid" to "admin", "isTrace" to "1"))
        val title = "追蹤測試 ${System.nanoTime()}"
        val posted = admin.post("forum/post", mapOf("allianceid" to "1", "title" to title, "content" to "新文章")).get("subjectid").asString

        val vm = NotificationViewModel2(NotificationRepository())

        vm.refreshNotifications()
        TestLogin.waitFor("the reply list") { (vm.notificationsLive.value as? NotificationListData)?.list?.any { it.subjectId == subject } == true }
        val reply = (vm.notificationsLive.value as NotificationListData).list.first { it.subjectId == subject }
        assertEquals("版主", reply.nickname)
        assertFalse(reply.isRead)

        vm.loadMore()
        TestLogin.waitFor("the tracing page") { (vm.subjectLive.value as? NotificationListData)?.list?.any { it.subjectId == posted } == true }
        assertEquals(title, (vm.subjectLive.value as NotificationListData).list.first { it.subjectId == posted }.title)
        assertEquals(1, vm.pageIndex)

        vm.setAllRead(NotificationType.REPLY)
        TestLogin.waitFor("replies marked read") { alice.get("notification/getUnreadAmount").get("reply").asInt == 0 }
        assertTrue(alice.get("notification/getUnreadAmount").get("tracing").asInt > 0)

        // Cancelling the reply notification unsubscribes: a further reply raises none.
        vm.loadSubjectDetail(subject)
        TestLogin.waitFor("unsubscribed") {
            !alice.get("api/app/forum/getArticle?subjectid=$subject").get("isOpenReplyNotify").asBoolean
        }
        admin.post("forum/reply", mapOf("subjectid" to subject, "content" to "再回覆一次"))
        assertEquals(0, alice.get("notification/getUnreadAmount").get("reply").asInt)
    }
}
