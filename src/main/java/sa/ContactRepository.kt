package sa

import network.ApiProvider
import retrofit2.Response
import search.SearchSection
import tw.com.ixritix.forum.gson.UserListResponse

/**
 * The repository of the contact-us and player-search screens (ContactViewModel,
 * PlayerSearchViewModel). The contact-us calls go straight to network.ApiProvider.
 */
class ContactRepository {

    /**
     * Without a section, the merged first page of every section (a UserGroups); with one, that
     * section's page of users for the keyword.
     */
    suspend fun fetchSearchResults(section: SearchSection?, page: Int, keyword: String): Response<out UserListResponse> =
        if (section == null) ApiProvider.getService().getSearchResults()
        else ApiProvider.getService().searchUsers(section.key, page.toString(), keyword)
}
