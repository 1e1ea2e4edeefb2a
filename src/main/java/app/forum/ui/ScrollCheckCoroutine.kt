/*
 * After a 100 ms delay, checks an ArticleDetailFragment's list against the shared loading flags.
 * While a reply is loading, it compares the first and last visible positions with the target
 * floor, and either updates the page count on the main thread or clears isLoadingReply. While a
 * page is loading, it scrolls to the end if content remains below.
 */
package app.forum.ui

import app.article.detail.ArticleViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun scrollCheckCoroutine(owner: ArticleDetailFragment) {
    delay(100L)

    if (ArticleDetailFragment.isLoadingReply) {
        // For example, floor 120 on page 2 gives rawFirst 20, so the target is 21.
        val rawFirst  = owner.floor - owner.page * 50
        val manager   = owner.layoutManager!!
        val first     = manager.L0(0,                    manager.childCount,     true, false)
        var firstPos  = -1
        if (first != null) {
            firstPos = androidx.recyclerview.widget.p0_2.E(first)
        }
        val lastManager = owner.layoutManager!!
        val last      = lastManager.L0(lastManager.childCount - 1, -1,          true, false)
        var lastPos   = -1
        if (last != null) {
            lastPos = androidx.recyclerview.widget.p0_2.E(last)
        }
        val inRange   = firstPos != -1 && lastPos != -1

        // off is true only when both positions were found and do not form a mismatch; the flag is
        // then cleared, otherwise PageCountUpdateLambda runs.
        val off = if (inRange) {
            val holder     = owner.recyclerView!!.findViewHolderForLayoutPosition(firstPos) as ArticleViewHolder
            val baseline   = holder.itemView.baseline
            val target     = rawFirst + 1
            val mismatch   = firstPos != target && lastPos != target &&
                lastPos  < owner.pendingItems!!.size &&
                (firstPos < rawFirst || baseline > 100)
            if (mismatch) false else true
        } else false

        if (!off) {
            withContext(Dispatchers.Main) { PageCountUpdateLambda(owner, rawFirst).run() }
        }
        else ArticleDetailFragment.isLoadingReply = false
    }
    else if (ArticleDetailFragment.isLoadingPage) {
        val recycler = owner.recyclerView!!
        val total    = recycler.computeVerticalScrollRange()
        val offset   = recycler.computeVerticalScrollOffset()
        val ext      = recycler.computeVerticalScrollExtent()
        // rest is true while the visible extent plus the offset is below the full range, that is,
        // while the end is not yet shown.
        val rest     = ext + offset < total

        if (rest) {
            withContext(Dispatchers.Main) { ScrollToEndJob(owner)(this) }
        }
    }
}
