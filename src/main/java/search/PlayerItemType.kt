package search

/**
 * The kind of a row in the player search list.
 */
enum class PlayerItemType {
    DATA,
    HEADER,
    SEARCH_RESULT_HEADER,
    EMPTY,
    EMPTY_ROW,
    RESULTS_EMPTY,
    LOADMORE
}
