package search

/**
 * The sections of the player search. [key] names the section's list in the search response and
 * its cache entry. Callers map sections 1 to 3 by ordinal to the response's lists, so the order
 * must stay.
 */
enum class SearchSection(val key: String) {
    SEARCHRESULT("searchResult"),
    RECENTSEARCH("recentSearch"),
    RECENTVISIT("recentVisit"),
    HOTUSERS("hotUsers");

    companion object {
        /**
         * The section's name in tracking events.
         */
        @JvmStatic
        fun getSearchSectionKey(section: SearchSection): String = when (section) {
            SEARCHRESULT -> "searchResults"
            RECENTSEARCH -> "searchHistory"
            RECENTVISIT -> "latestView"
            HOTUSERS -> "tradingUsers"
        }
    }
}
