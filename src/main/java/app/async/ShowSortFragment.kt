/*
 * Shows a new ArticleSortDialog through the activity's supportFragmentManager. The
 * "article-sort-fragment" tag lets it be found again by that tag.
 */
package app.async

import app.forum.ui.ArticleSortDialog
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.activity.MainActivity

final class ShowSortFragment(
    private val mainActivity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = mainActivity
        ArticleSortDialog().show(b.supportFragmentManager, "article-sort-fragment")
    }
}
