package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import search.PlayerItemType
import search.SearchSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sa.ContactRepository
import tw.com.ixritix.forum.gson.UserListResponse
import app.forum.data.PlayerSearch
import app.bridge.TaggedHolder

class PlayerSearchViewModel(playerSearchRepository: ContactRepository) : ViewModel() {
    companion object {
        fun getVisibleSections(): List<SearchSection> {
            // Users who are not logged in see only hot users. Logged-in users also get recent
            // searches and recent visits.
            return if (TaggedHolder.getInstance().getLoginData() == null) listOf(SearchSection.HOTUSERS)
            else listOf(SearchSection.RECENTSEARCH, SearchSection.RECENTVISIT, SearchSection.HOTUSERS)
        }

        fun buildUserItems(viewModel: PlayerSearchViewModel, response: UserListResponse, section: SearchSection): ArrayList<PlayerSearch> {
            // A missing or non-list cache entry counts as empty.
            val cached = viewModel.sectionCache[section.key] as? ArrayList<PlayerSearch> ?: ArrayList()
            val list = ArrayList<PlayerSearch>()
            // Indices continue after the cached items. With 5 cached, the new items get 5, 6, and
            // so on. maxSize counts only this response's users.
            val data = response.getUsers().mapIndexed { i, user ->
                PlayerSearch(rowType = PlayerItemType.DATA, remainingCount = response.getUserNotShowedCounter(), currentCount = response.getUsers().size, position = i + cached.size, gson = user, section = section)
            }
            // New search results go in front of the cached ones; other sections are appended
            if (section == SearchSection.SEARCHRESULT) { list.addAll(data); list.addAll(cached) }
            else { list.addAll(cached); list.addAll(data) }
            return list
        }
    }

    val userRepo = playerSearchRepository
    // Per section key: the page loaded last (hotUsers), the rows (sectionCache), how many users
    // the server has not shown yet (searchResults), and the row index of the section's header in
    // the shown list (followedUsers). The counters were declared as row lists, but are Ints.
    val hotUsers = LinkedHashMap<String, Int>()
    val sectionCache = LinkedHashMap<String, ArrayList<PlayerSearch>>()
    val searchResults = LinkedHashMap<String, Int>()
    val followedUsers = LinkedHashMap<String, Int>()

    /** The shown rows (BuildListTask), the sections to show as tabs, and the failure flag. */
    val usersLiveData = MutableLiveData<List<Any>>()
    val sectionsLiveData = MutableLiveData<List<SearchSection>>()
    val _sectionsLiveData = MutableLiveData<Boolean>()

    /** The sections shown to this member (logged out: hot users only). */
    val visibleSections: List<SearchSection> get() = getVisibleSections()

    /** Loads one page of [section] for [keyword], or with no section every section's first page. */
    fun loadPage(section: SearchSection?, page: Int, keyword: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            SendRequestLambda(this@PlayerSearchViewModel, section, page, keyword ?: "")(this)
        }
    }

    /** Files a server answer (or its failure) into the section maps and publishes the rows. */
    fun launchLoad(isError: Boolean, response: UserListResponse?, section: SearchSection?, sectionPage: Int, searchKeyword: String) {
        // Runs in viewModelScope, so the load is cancelled when this view model is cleared.
        viewModelScope.launch { PlayerSearchLambda(isError, response, section, this@PlayerSearchViewModel, sectionPage, searchKeyword).invoke() }
    }
}
