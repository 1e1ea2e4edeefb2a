/*
 * Handles a page-number click: moves the pager to the page, stores it as currentPage, refreshes
 * the page label and passes the 1-based page to b_2.u.
 */
package app.async

import android.support.v4.media.b_2
import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal fun ArticleDetailActivity.ArticlePageSelectCoroutine(position: Int) {
    userNavigated = true
    mViewPager.currentItem = position
    currentPage = position
    ArticleDetailActivity.updatePageLabel(this)
    // currentPage is 0-based, so position 2 is sent as "3".
    b_2.u("clickPagination", (currentPage + 1).toString())
}

/** The page-number click's coroutine block: selects [position] on [activity] when the launched coroutine runs. */
internal fun ArticlePageSelectCoroutine(
    position: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    activity: ArticleDetailActivity
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { activity.ArticlePageSelectCoroutine(position) }
