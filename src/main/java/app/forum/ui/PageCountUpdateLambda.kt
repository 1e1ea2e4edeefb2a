/*
 * Advances an ArticleDetailFragment's lastLoadedPage and scrolls its list to that position,
 * returning null instead of Unit when there is no RecyclerView.
 */
package app.forum.ui

internal class PageCountUpdateLambda(
    private val owner: ArticleDetailFragment,
    private val pageDelta: Int
) {
    suspend fun run(): Unit? {
        val b = owner
        val i = b.lastLoadedPage
        // A zero value starts from pageDelta, so pageDelta 3 gives 4; after that each call adds
        // one, so 4 becomes 5.
        if (i == 0) {
            val i2 = pageDelta
            b.lastLoadedPage = i2 + 1
        } else {
            val position = i + 1
            b.lastLoadedPage = position
        }
        val recyclerView2 = b.recyclerView
        return if (recyclerView2 != null) {
            recyclerView2.scrollToPosition(b.lastLoadedPage)
            Unit
        } else {
            null
        }
    }
}
