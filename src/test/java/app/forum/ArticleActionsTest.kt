package app.forum

import androidx.lifecycle.viewModelScope
import app.bridge.TaggedHolder
import app.forum.data.ArticleDetailList
import app.gson.holder.AuthReLoginEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ForumRepository
import repository.NotificationRepository
import tw.com.ixritix.forum.TestServer
import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.api.AuthManager
import tw.com.ixritix.forum.TestLogin

/**
 * What a logged-in member does to an article through the article screen's view models, against the
 * forum server stand-in: push it, follow its author, switch its reply notifications, report a floor.
 * Seeded article 1005 is admin's; the member is bob.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleActionsTest {

    private val subjectId = "10000000001005"
    private var main: ActivityController<MainActivity>? = null
    private var loggedIn = false

    @Subscribe
    fun onLogin(event: AuthReLoginEvent) {
        loggedIn = event.response?.isLogin == true
    }

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /** Started as the app starts (MainActivity fetches the access token), then bob logs in. */
    @Before
    fun startAndLogIn() {
        EventBus.getDefault().register(this)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("access token") { TaggedHolder.getInstance().getToken() != "" }
        AuthManager.getInstance().login(2, "bob", "bob12345")
        waitUntil("login") { loggedIn }
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(this)
        main?.pause()?.stop()?.destroy()
    }

    private fun newViewModel() = ForumViewModel2(ForumRepository(RuntimeEnvironment.getApplication()))

    private fun firstPage(vm: ForumViewModel2): ArticleDetailList {
        vm.emptyState.value = null
        vm.loadSubjectPage(0, subjectId)
        waitUntil("page 0") { vm.emptyState.value != null }
        return vm.emptyState.value as ArticleDetailList
    }

    /** Job 9: a push reaches the server and the article's pushed count comes back raised. */
    @Test
    fun pushRaisesPushedCount() {
        val vm = newViewModel()
        val before = firstPage(vm).pushCount
        vm.viewModelScope.launch { LoadKeywordLambda(vm, subjectId).invoke() }
        waitUntil("push") { vm.replyState.value == true }

        val after = firstPage(vm)
        assertEquals(before + 1, after.pushCount)
        assertTrue(after.isPushed)
    }

    /** Pushing an article the server refuses (no such article) gives the push error text. */
    @Test
    fun refusedPushShowsError() {
        val vm = newViewModel()
        vm.viewModelScope.launch { LoadKeywordLambda(vm, "99999").invoke() }
        waitUntil("error") { vm.errorMessage.value != null }
        assertEquals("推文發生錯誤", vm.errorMessage.value)
    }

    /** Job 10: following the author reaches the server (isTrace 1), unfollowing takes it back (0). */
    @Test
    fun followAndUnfollowAuthor() {
        val vm = newViewModel()
        vm.loadUserPosts(1, "admin")
        waitUntil("follow") { vm.favoriteState.value == 1 }
        assertTrue(firstPage(vm).isTraced)

        vm.loadUserPosts(0, "admin")
        waitUntil("unfollow") { vm.favoriteState.value == 0 }
        assertEquals(false, firstPage(vm).isTraced)
    }

    /** Job 10: the notification switch subscribes to the article's replies on the server and unsubscribes. */
    @Test
    fun notificationSwitchReachesServer() {
        val vm = newViewModel()
        val switch = NotificationViewModel2(NotificationRepository())
        switch.loadSubject(subjectId)
        waitUntil("subscribed") { firstPage(vm); vm.reportState.value == true }
        assertTrue(vm.notificationEnabled)

        switch.loadSubjectDetail(subjectId)
        waitUntil("unsubscribed") { firstPage(vm); vm.reportState.value == false }
        assertEquals(false, vm.notificationEnabled)
    }

    /** Job 13: reporting a floor reaches the server with its reason, and the screen is told. */
    @Test
    fun reportFloorReachesServer() {
        val vm = newViewModel()
        val floor2 = firstPage(vm).articleList[1]
        vm.reportArticle(floor2.articleId!!, "廣告")
        waitUntil("report") { vm.likeState.value == true }

        val report = TestServer.server.reports().last()
        assertEquals(floor2.articleId, report["articleid"])
        assertEquals("bob", report["userid"])
        assertEquals("廣告", report["reason"])
    }
}
