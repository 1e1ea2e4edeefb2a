package app.forum

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.forum.data.ArticleDetailList
import app.gson.holder.TagHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import app.forum.data.ArticlePrediction
import enums.ItemCategory
import enums.RowType
import tw.com.ixritix.forum.gson.ForumQuoteArticle
import tw.com.ixritix.forum.TestLogin

/**
 * The article screen's view model against the forum server stand-in: seeded article 1005 (board 4)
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

    /** Job 7: a page of the article brings that page's floors from the server (page index 1 = floors 21–40). */
    @Test
    fun secondPageBringsItsFloors() {
        val vm = newViewModel()
        vm.loadSubjectPage(1, subjectId)
        waitUntil("page 1") { vm.emptyState.value != null && vm.loadingState.value == false }

        assertEquals((21..40).toList(), floorsOf(vm))
        assertEquals(1, vm.loadedCount)
        assertEquals("[閒聊] 足球板長串測試", vm.keyword)
        assertEquals(4, vm.selectedTab)
        // the link the share button sends
        assertTrue(vm.articleUrl!!.endsWith("article/$subjectId"))
    }

    /** Job 8: "latest reply" (updateArticleStatus with force) takes the page count and loads the last page. */
    @Test
    fun latestReplyLoadsLastPage() {
        val vm = newViewModel()
        vm.updateArticleStatus(subjectId, true)
        waitUntil("last page") { vm.emptyState.value != null }

        assertEquals(3, vm.pageNumber)
        assertEquals(3, vm.blockState.value)
        assertTrue(vm.uploadState.value is TagHolder)
        assertEquals(2, vm.loadedCount)
        assertEquals((41..45).toList(), floorsOf(vm))
    }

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

    /** Job 12: a quoted floor is fetched for its preview (article 1002's floor 3 quotes floor 2). */
    @Test
    fun quotedFloorPreview() {
        val vm = newViewModel()
        vm.loadSubjectPage(0, "10000000001002")
        waitUntil("page 0") { vm.emptyState.value != null }
        val floors = (vm.emptyState.value as ArticleDetailList).articleList
        val quoted = floors[2].quoteArticleId!!
        assertEquals(floors[1].articleId, quoted)

        vm.loadSubtypeOrFallback("10000000001002", quoted)
        waitUntil("quote") { vm.pinState.value != null }
        val quote = vm.pinState.value as ForumQuoteArticle
        assertEquals(2, quote.floor)
        assertEquals("同意，紅襪牛棚太累了", quote.content)
        assertEquals("bob", quote.userid)
    }

    /** A quote the server can't find (not a floor of that article) flags the preview as failed. */
    @Test
    fun missingQuoteFlagsFailure() {
        val vm = newViewModel()
        vm.loadSubtypeOrFallback("10000000001002", "1")
        waitUntil("failure flag") { vm.deleteState.value == true }
        assertNull(vm.pinState.value)
    }

    /** Job 11: the predictions included in an article come as rows: a header and the picks of each panel. */
    @Test
    fun articlePredictionsAsRows() {
        val vm = newViewModel()
        vm.viewModelScope.launch { loadForumPage(vm, "10000000001002") }
        waitUntil("predictions") { vm.postList.value != null }

        val rows = vm.postList.value!!.map { it as ArticlePrediction }
        assertTrue(rows.isNotEmpty())
        assertEquals(RowType.HEADER, rows[0].rowType)
        assertEquals(ItemCategory.International, rows[0].mode)
        assertTrue(rows.drop(1).takeWhile { it.rowType == RowType.DATA }.isNotEmpty())
        // every pick sits under its own panel's header
        var panel: ItemCategory? = null
        for (row in rows) {
            if (row.rowType == RowType.HEADER) panel = row.mode else assertEquals(panel, row.mode)
        }
        assertEquals(vm.predictionResponse, vm.userProfile.value)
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
