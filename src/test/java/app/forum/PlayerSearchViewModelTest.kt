package app.forum

import app.forum.data.PlayerSearch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sa.ContactRepository
import search.PlayerItemType
import search.SearchSection
import tw.com.ixritix.forum.TestLogin
import tw.com.ixritix.forum.gson.PlayerItem

/** The player search's data (PlayerSearchViewModel) against the forum server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerSearchViewModelTest {

    private fun rows(vm: PlayerSearchViewModel) = vm.usersLiveData.value!!.map { it as PlayerSearch }

    private fun users(rows: List<PlayerSearch>, section: SearchSection) =
        rows.filter { it.section == section && it.rowType == PlayerItemType.DATA }.map { (it.gson as PlayerItem).userid }

    /** The sections' first pages, then a keyword search that finds a member, then one that finds none. */
    @Test
    fun sectionsThenKeywordSearch() {
        TestLogin.login("bob", "bob12345")
        val vm = PlayerSearchViewModel(ContactRepository())

        vm.loadPage(null, 0, null)
        TestLogin.waitFor("the hot users") { vm.usersLiveData.value != null }
        val first = rows(vm)
        // The login gave the session its access token; no login data is kept on the device, so the
        // sections are the logged-out ones: hot users only, under their header.
        assertEquals(listOf(SearchSection.HOTUSERS), first.filter { it.rowType == PlayerItemType.HEADER }.map { it.section })
        assertTrue(users(first, SearchSection.HOTUSERS).containsAll(listOf("alice", "bob", "admin")))

        vm.loadPage(SearchSection.SEARCHRESULT, 1, "ALI")
        TestLogin.waitFor("the search result") { rows(vm).any { it.section == SearchSection.SEARCHRESULT } }
        val found = rows(vm)
        assertEquals(PlayerItemType.SEARCH_RESULT_HEADER, found[0].rowType)
        assertEquals(listOf("alice"), users(found, SearchSection.SEARCHRESULT))
        assertEquals(1, vm.hotUsers[SearchSection.SEARCHRESULT.key])

        vm.sectionCache.remove(SearchSection.SEARCHRESULT.key)
        vm.loadPage(SearchSection.SEARCHRESULT, 1, "nobody-here")
        TestLogin.waitFor("the empty result") { rows(vm).any { it.rowType == PlayerItemType.RESULTS_EMPTY } }
        assertTrue(users(rows(vm), SearchSection.SEARCHRESULT).isEmpty())
    }
}
