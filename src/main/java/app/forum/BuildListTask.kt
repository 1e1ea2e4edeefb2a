/*
 * Rebuilds the player search screen's flat row list, and the flat index where each section starts.
 * run first refills the view model's followedUsers map with each section's key and its starting
 * row, counting rows from sectionCache. It then builds the rows: the search result block first if
 * it is cached, then each visible section as a header, its items and one closing row (EMPTY,
 * LOADMORE or EMPTY_ROW). The finished list becomes usersLiveData's value, so both passes must
 * count the same rows for the offsets to point at the right rows.
 */
package app.forum

import app.forum.data.PlayerSearch
import search.PlayerItemType
import search.SearchSection
import tw.com.ixritix.forum.gson.UserGroups
import tw.com.ixritix.forum.gson.UserListResponse

class BuildListTask(
    private val viewModel: PlayerSearchViewModel,
    private val query: String?,
) {
    suspend fun run() {
        val offsets = viewModel.followedUsers
        // The map is cleared before refilling so that sections no longer shown or cached keep no
        // stale offsets.
        offsets.clear()

        val ordered = mutableListOf<SearchSection>()
        // Sections are taken in SearchSection declaration order, as the list below holds them: the
        // search result when it has a cache entry, every other section when it is visible.
        val visible = PlayerSearchViewModel.getVisibleSections()
        for (sec in SearchSection.values()) {
            if (if (sec == SearchSection.SEARCHRESULT) viewModel.sectionCache.containsKey(sec.key) else sec in visible) ordered.add(sec)
        }

        var position = 0
        for (sec in ordered) {
            val key = sec.key
            val items = viewModel.sectionCache[key]
            // A section with no cache entry counts as 0 items, which matches the HEADER plus EMPTY
            // pair added for it below.
            val itemCount = items?.size ?: 0

            // This is the flat index of the section's first row, its header. For example, 3 items
            // take 1 header + 3 items + 1 load-more (or closing EMPTY_ROW) = 5 rows, and an empty
            // section takes 2 rows. The search result has no header for a blank query or no results.
            offsets[key] = position
            // This header test matches the one in the search-result block below. For example, a
            // blank query with 4 cached results gives no header, 4 items and 1 closing row, so the
            // next section starts at 5.
            if (sec != SearchSection.SEARCHRESULT || !query.isNullOrBlank() && itemCount > 0) position += 1        // header
            position += itemCount
            position += 1 // empty, load-more or EMPTY_ROW
        }

        val flat = mutableListOf<Any>()

        val searchSec = SearchSection.SEARCHRESULT
        val searchItems = viewModel.sectionCache["searchResult"]
        if (searchItems != null) {
            // searchResults holds the remaining count, and a missing entry reads as 0, which means
            // no load-more row.
            val hasMore = viewModel.searchResults["searchResult"] ?: 0

            // The header carries the remaining and current counts, and appears only when the query
            // is not blank and there are results.
            if (!query.isNullOrBlank() && searchItems.isNotEmpty()) {
                flat.add(
                    PlayerSearch(
                        searchSec,
                        PlayerItemType.SEARCH_RESULT_HEADER,
                        remainingCount = hasMore,
                        currentCount = searchItems.size,
                        0,
                        UserGroups()
                    )
                )
            }

            // An empty result list gets one RESULTS_EMPTY row and no header, so the block takes 1
            // row.
            if (searchItems.isEmpty()) {
                flat.add(PlayerSearch(searchSec, PlayerItemType.RESULTS_EMPTY, 0, 0, 0, UserGroups()))
            } else {
                flat.addAll(searchItems)
                // A nonzero remaining count ends the block with LOADMORE carrying both counts;
                // otherwise EMPTY_ROW closes it.
                if (hasMore != 0) {
                    flat.add(
                        PlayerSearch(
                            searchSec,
                            PlayerItemType.LOADMORE,
                            remainingCount = hasMore,
                            currentCount = searchItems.size,
                            0,
                            UserGroups()
                        )
                    )
                } else {
                    flat.add(PlayerSearch(searchSec, PlayerItemType.EMPTY_ROW, 0, 0, 0, UserGroups()))
                }
            }
        }

        // Unlike the search result, every visible section gets a header, even when nothing is
        // cached for it.
        for (sec in PlayerSearchViewModel.getVisibleSections()) {
            val items = viewModel.sectionCache[sec.key]
            if (items != null) {
                val hasMore = viewModel.searchResults[sec.key] ?: 0

                flat.add(
                    PlayerSearch(
                        sec,
                        PlayerItemType.HEADER,
                        remainingCount = hasMore,
                        currentCount = items.size,
                        0,
                        UserListResponse()
                    )
                )

                if (items.isEmpty()) {
                    flat.add(PlayerSearch(sec, PlayerItemType.EMPTY, 0, 0, 0, UserListResponse()))
                } else {
                    flat.addAll(items)
                    if (hasMore != 0) {
                        flat.add(
                            PlayerSearch(
                                sec,
                                PlayerItemType.LOADMORE,
                                remainingCount = hasMore,
                                currentCount = items.size,
                                0,
                                UserListResponse()
                            )
                        )
                    } else {
                        flat.add(PlayerSearch(sec, PlayerItemType.EMPTY_ROW, 0, 0, 0, UserListResponse()))
                    }
                }
            } else {

                // With nothing cached there is a zero-count header plus EMPTY, the same two rows
                // an empty cached list gets.
                flat.add(PlayerSearch(sec, PlayerItemType.HEADER, 0, 0, 0, UserListResponse()))
                flat.add(PlayerSearch(sec, PlayerItemType.EMPTY, 0, 0, 0, UserListResponse()))
            }
        }

        // The list is published once, after all rows are built, so observers never see a partial
        // list.
        viewModel.usersLiveData.value = flat
    }
}
