/*
 * Records a user page change on the article pager.
 */
package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal fun ArticleDetailActivity.ArticlePageChangeCoroutine(position: Int) {
    userNavigated = true
    // Only the last page (pageNumber - 1) is assigned back to the pager; other positions leave it
    // as it is.
    if (position == articleDetailViewModel.pageNumber - 1) {
        mViewPager.currentItem = position
    }
}
