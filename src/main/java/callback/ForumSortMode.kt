package callback

/** The article list's host (MainActivity): the activity that shows the board and sort the list follows. */
interface ForumSortMode
