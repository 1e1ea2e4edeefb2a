/*
 * Stores fetched user lists in the view model's hotUsers, searchResults and sectionCache maps,
 * keyed by section key, then builds the list on the main thread with BuildListTask. With no search
 * type, the response is a UserGroups and each visible section is filled from its own list. With a
 * search type, only that section is filled, at the given position. When skipFetch is set or data
 * is null, nothing is stored and notifyFlagJob runs on the main thread instead.
 */
package app.forum

import search.SearchSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.UserGroups
import tw.com.ixritix.forum.gson.UserListResponse

internal class PlayerSearchLambda(
    private val skipFetch: Boolean,
    private val data: UserListResponse?,
    private val searchType: SearchSection?,
    private val group: PlayerSearchViewModel,
    private val position: Int,
    private val cacheKey: String,
) {
    suspend fun invoke() {
        val hotUsers = group.hotUsers
        val searchResults = group.searchResults
        val sectionCache = group.sectionCache
        if (!skipFetch && data != null) {
            if (searchType == null) {
                // The cast relies on the combined response being passed whenever no search type is
                // given.
                val userGroups = data as UserGroups
                val sections = PlayerSearchViewModel.getVisibleSections()
                for (section in sections) {
                    // The section's position selects which list of the response belongs to it
                    val userList: UserListResponse? = when (section.ordinal) {
                        1 -> userGroups.recentSearch
                        2 -> userGroups.recentVisit
                        3 -> userGroups.hotUsers
                        else -> null
                    }
                    hotUsers[section.key] = 1
                    sectionCache[section.key] = ArrayList()
                    // A section without a list gets an empty cache and a not-shown count of 0.
                    if (userList == null) {
                        sectionCache[section.key] = ArrayList()
                        searchResults[section.key] = 0
                    } else {
                        sectionCache[section.key] = PlayerSearchViewModel.buildUserItems(group, userList, section)
                        searchResults[section.key] = userList.userNotShowedCounter
                    }
                }
            } else {
                hotUsers[searchType.key] = position
                sectionCache[searchType.key] = PlayerSearchViewModel.buildUserItems(group, data, searchType)
                searchResults[searchType.key] = data.userNotShowedCounter
            }
            withContext(Dispatchers.Main) {
                BuildListTask(group, cacheKey).run()
            }
        } else {
            withContext(Dispatchers.Main) {
                notifyFlagJob(group)
            }
        }
    }
}
