/*
 * Switches the article screen to page position, refreshing content before recording it as the last
 * page index.
 */
package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity

fun updateArticleDetail(activity: ArticleDetailActivity, position: Int) {
    activity.pendingReload = false
    activity.currentPage = position
    ArticleDetailActivity.refreshContent(activity)
    activity.lastPageIndex = position
}
