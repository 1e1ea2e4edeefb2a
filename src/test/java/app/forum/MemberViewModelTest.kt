package app.forum

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.forum.model.ForumPage
import de.KillerPeriod
import de.MemberRecordsPageEnum
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun predictionsOfOneGameDateAndOfAnotherAlliance() {
        vm.loadRecords("alice", "", 0, "20261214")
        val day = await(vm.medalRows)
        // One date tab per game date of the member; the asked one is selected.
        assertEquals(listOf("20261214", "20261215"), day.menu.dates.gameDateList.map { it.date })
        assertEquals(0, day.menu.dates.indexOfSelected())
        assertEquals(listOf("1001"), day.predictions.international.map { it.gsn })
        assertEquals(listOf("1001"), day.predictions.sportsLottery.map { it.gsn })
        assertEquals(false, vm.loaded.value)

        // Alliance 3 without a date: its latest game date, only its games.
        vm.medalRows.value = null
        vm.loadRecords("alice", "", 3)
        val nba = await(vm.medalRows)
        assertEquals(listOf("3001"), nba.predictions.international.map { it.gsn })
        assertTrue(nba.predictions.sportsLottery.isEmpty())
        assertEquals(listOf("20261215"), nba.menu.dates.gameDateList.map { it.date })
    }

    @Test
    fun unknownMemberSetsThePredictionsErrorFlag() {
        vm.loadRecords("nobody", "", 0, "")
        assertEquals(true, await(vm.rows))
    }

    @Test
    fun recordsOverviewWinRateAndQualificationPages() {
        vm.loadUser("alice")
        val overview = await(vm.footerNote)
        assertEquals(listOf("美國職棒", "美國職籃"), overview.data.international.map { it.allianceName })

        vm.loadPeriod("alice", KillerPeriod.THISMONTH)
        val winRate = await(vm.totalCount)
        val mlb = winRate.data.international.first { it.name == "美國職棒" }
        assertEquals(2, mlb.winGame)
        assertEquals(0, mlb.loseGame)

        vm.loadPage("alice", MemberRecordsPageEnum.MEDALKILLER)
        val medal = await(vm.noteData)
        assertEquals(202612, medal.findSelectedVol()!!.vol)
        assertEquals("2", medal.data.international[1].user)

        vm.loadPage("alice", MemberRecordsPageEnum.SINGLEKILLER)
        val single = await(vm.medalData)
        assertEquals("100%", single.data.international[0].user)
    }

    @Test
    fun aMonthWithoutRecordsIsNotQualified() {
        vm.medalId = 202601
        vm.loadPage("alice", MemberRecordsPageEnum.MEDALKILLER)
        val medal = await(vm.noteData)
        assertEquals("0", medal.data.international[1].user)
        assertFalse(medal.data.international[1].isQualified)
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
