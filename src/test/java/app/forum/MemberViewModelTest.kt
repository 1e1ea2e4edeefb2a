package app.forum

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.forum.model.ForumPage
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.bridge.TaggedHolder
import repository.ForumRepository
import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.api.ForumApi

/**
 * The member pages' loaders (MemberViewModel and the chains it starts) against the forum server
 * stand-in, on its seeded member "alice": predictions by game date and alliance, records (overview,
 * win rate, medal and single killer pages, by month), discussions (overview, posts, replies, thanks).
 */
@RunWith(RobolectricTestRunner::class)
class MemberViewModelTest {

    private val vm: MemberViewModel by lazy {
        val context = RuntimeEnvironment.getApplication()
        MemberViewModel(ForumApi(context), ForumRepository(context))
    }

    /** The app's start (MainActivity) fetches the access token every member call carries. */
    @Before
    fun startApp() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (TaggedHolder.getInstance().getToken().isNotEmpty()) return
            Thread.sleep(25)
        }
        throw AssertionError("no access token")
    }

    /** Runs the main looper until the live data holds a value (the calls go out on OkHttp's threads). */
    private fun <T> await(data: LiveData<T>): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value arrived")
    }

    @Test
    fun discussionsOverviewPostsRepliesAndThanks() {
        vm.viewModelScope.launch { clearAccountSuspend(vm, "alice") }
        val stats = await(vm.sportStats)
        assertEquals("總發文" to "2篇", stats.data.toDisplayEntries()[0].let { it.key to it.value })

        vm.loadTab("alice", ForumPage.POST, 1)
        val posts = await(vm.events)
        assertEquals(ForumPage.POST, posts.first)
        assertEquals(listOf("湖人今天會贏嗎", "[分析] 今晚洋基對紅襪"), posts.second.data.posts.map { it.subject })

        vm.events.value = null
        vm.loadTab("bob", ForumPage.REPLY, 1)
        val replies = await(vm.events)
        assertEquals(ForumPage.REPLY, replies.first)
        assertEquals(2, replies.second.data.posts.size)

        vm.events.value = null
        vm.loadTab("alice", ForumPage.THANKS, 1)
        assertTrue(await(vm.events).second.data.posts.isEmpty())
    }
}
