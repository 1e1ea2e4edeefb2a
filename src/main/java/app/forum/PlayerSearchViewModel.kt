package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import search.PlayerItemType
import search.SearchSection
import kotlinx.coroutines.launch
import sa.ContactRepository
import tw.com.ixritix.forum.gson.UserListResponse
import app.forum.data.PlayerSearch
import app.bridge.TaggedHolder

class PlayerSearchViewModel(playerSearchRepository: ContactRepository) : ViewModel() {
    companion object {
        fun launchLoad(viewModel: PlayerSearchViewModel, isNewSearchKeyword: Boolean, response: UserListResponse, section: SearchSection, sectionPage: Int, searchKeyword: String) {
            // Runs in viewModelScope, so the load is cancelled when this view model is cleared.
            viewModel.viewModelScope.launch { PlayerSearchLambda(isNewSearchKeyword, response, section, viewModel, sectionPage, searchKeyword).run() }
        }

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
                PlayerSearch(type = PlayerItemType.DATA, notificationNumber = response.getUserNotShowedCounter(), maxSize = response.getUsers().size, index = i + cached.size, playerItem = user, searchSection = section)
            }
            // New search results go in front of the cached ones; other sections are appended
            if (section == SearchSection.SEARCHRESULT) { list.addAll(data); list.addAll(cached) }
            else { list.addAll(cached); list.addAll(data) }
            return list
        }
    }

    val userRepo = playerSearchRepository
    val hotUsers = LinkedHashMap<String, ArrayList<PlayerSearch>>()
    val sectionCache = LinkedHashMap<String, ArrayList<PlayerSearch>>()
    val searchResults = LinkedHashMap<String, ArrayList<PlayerSearch>>()
    val followedUsers = LinkedHashMap<String, ArrayList<PlayerSearch>>()

    val usersLiveData = MutableLiveData<UserListResponse>()
    val sectionsLiveData = MutableLiveData<List<SearchSection>>()
}
