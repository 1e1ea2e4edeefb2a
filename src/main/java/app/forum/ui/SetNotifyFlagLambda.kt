/*
 * Toggles the adapter footer and redraws all rows; skipped without an adapter.
 */
package app.forum.ui

fun ArticleListFragment.`setNotifyFlag`(hasMore: Boolean, f: ArticleListFragment) {
    f.articleListAdapter?.apply {
        showFooter = hasMore
        notifyDataSetChanged()
    }
}
