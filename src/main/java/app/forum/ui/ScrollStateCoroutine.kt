/*
 * Launches either the scroll coroutine or the load-more coroutine for the article detail fragment,
 * then updates its scrolling flag from the given index.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ScrollStateCoroutine (private val owner: ArticleDetailFragment, private val index: Int) {
    fun run() {
        if (owner.layoutManager!!.I0() > 1 && owner.apiPageNow == 0) owner.viewLifecycleOwner.lifecycleScope.launch {
            ScrollCoroutine(owner).run()
        } else owner.viewLifecycleOwner.lifecycleScope.launch {
            LoadMoreCoroutine (owner).run()
        }
        // Indexes from -2 to 2 leave isScrolling unchanged. Below -2, the flag guards the layout
        // listener so it is removed only once.
        if (index > 2) {
            owner.isScrolling = false
        } else if (index < -2) {
            if (!owner.isScrolling) {
                owner.isScrolling = true
                owner.recyclerView?.removeOnLayoutChangeListener(owner.eventListener)
            }
        }
    }
}
