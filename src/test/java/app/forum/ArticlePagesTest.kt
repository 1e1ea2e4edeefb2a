package app.forum

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.forum.data.ArticleDetailList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.robolectric.Robolectric
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.activity.MainActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ForumRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.TestLogin

/**
 * The article screen's view model against the forum server stand-in: seeded article 10000000001005 (board 4)
 * has 45 floors, 20 a page, so pages 0, 1 and 2 (the app counts pages from 0).
 */
@RunWith(RobolectricTestRunner::class)
class ArticlePagesTest {

    private val subjectId = "10000000001005"
    private var main: ActivityController<MainActivity>? = null

    /** The app starts on MainActivity, which fetches the access token the article calls need. */
    @Before
    fun startApp() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("access token") { TaggedHolder.getInstance().getToken() != "" }
    }

    /** The main screen goes away with the test, its polling and loads with it. */
    @After
    fun stopApp() {
        main?.pause()?.stop()?.destroy()
    }

    private fun newViewModel() = ForumViewModel2(ForumRepository(RuntimeEnvironment.getApplication()))

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    private fun floorsOf(vm: ForumViewModel2) = (vm.emptyState.value as ArticleDetailList).articleList.map { it.floor }

    /** Opening the article (no force) only publishes the page count; the pages load themselves. */
    @Test
    fun openingPublishesPageCountOnly() {
        val vm = newViewModel()
        vm.updateArticleStatus(subjectId, false)
        waitUntil("page count") { vm.blockState.value != null }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, vm.pageNumber)
        assertNull(vm.uploadState.value)
        assertNull(vm.emptyState.value)
    }

    /** An article the server doesn't have ends in the server's message, not in a list. */
    @Test
    fun missingArticleShowsMessage() {
        val vm = newViewModel()
        vm.loadSubjectPage(0, "99999")
        waitUntil("message") { vm.refreshState.value != null }

        assertEquals("此篇文章不存在", vm.refreshState.value)
        assertNull(vm.emptyState.value)
    }

    /** A quote the server can't find (not a floor of that article) flags the preview as failed. */
    @Test
    fun missingQuoteFlagsFailure() {
        val vm = newViewModel()
        vm.loadSubtypeOrFallback("10000000001002", "1")
        waitUntil("failure flag") { vm.deleteState.value == true }
        assertNull(vm.pinState.value)
    }

    /** An article the server doesn't have: the predictions panel is told loading ended, with no rows. */
    @Test
    fun predictionsOfMissingArticle() {
        val vm = newViewModel()
        vm.viewModelScope.launch { loadForumPage(vm, "99999") }
        waitUntil("loaded flag") { vm.commentsLoaded.value == true }
        assertNull(vm.postList.value)
    }
}
