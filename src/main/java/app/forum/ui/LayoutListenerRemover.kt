/*
 * Coroutine block that stops the fragment's eventListener from receiving RecyclerView layout
 * changes, then scrolls the list to its first row.
 */
package app.forum.ui

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

class LayoutListenerRemover(
    private val view: RecyclerView,
    private val fragment: ArticleDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.removeOnLayoutChangeListener(fragment.eventListener)
        view.scrollToPosition(0)
    }
}
