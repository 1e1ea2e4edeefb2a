/*
 * Shows the retry text, clears articleListAdapter and puts articleAdapter on the recycler view.
 */
package app.forum.ui

import util.ViewUtils

class RetryListReset(private val fragment: ArticleListFragment) {

    fun run() {
        ViewUtils.show(fragment.bindingMain.tvRetryArticleList)
        fragment.articleListAdapter = null
        fragment.bindingMain.recyclerView.adapter = fragment.articleAdapter
    }
}
