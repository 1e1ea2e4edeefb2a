/*
 * Ends the article list's loading state: hides the progress bar, stops the pull-to-refresh spinner
 * and shows the list.
 */
package app.forum.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import util.ViewUtils

suspend fun ArticleListFragment.hideLoadingCoroutine() {
    ViewUtils.hide(bindingMain.progressbarArticleList)
    (bindingMain.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
    ViewUtils.show(bindingMain.recyclerView)
}
