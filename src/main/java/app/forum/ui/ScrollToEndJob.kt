package app.forum.ui

import kotlinx.coroutines.CoroutineScope

class ScrollToEndJob(
    val fragment: ArticleDetailFragment
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Null result means the recycler was absent. With 10 pending items, it scrolls to 11.
        val recycler = fragment.recyclerView ?: return null
        recycler.scrollToPosition(fragment.pendingItems!!.size + 1)
        return Unit
    }
}
