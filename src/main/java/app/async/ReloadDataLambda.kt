/*
 * Refreshes the article detail screen for page number currentPage + 1: it updates the pager title,
 * applies the page change, then refreshes the page-number list if an adapter exists, each step on
 * the main thread. An exception stops the remaining steps and is swallowed.
 */
package app.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.activity.ArticleDetailActivity

internal class ReloadDataLambda(private val activity: ArticleDetailActivity) {
    suspend fun run() {
        try {
            // Computed once so all three steps get the same value; with currentPage 2 each
            // receives 3.
            val pageNumber = activity.currentPage + 1

            withContext(Dispatchers.Main) {
                ArticlePagerTitleUpdater(pageNumber, activity)()
            }

            withContext(Dispatchers.Main) {
                ArticlePageChangeCoroutine2(pageNumber, activity)()
            }

            // Read into a local so the null check and the use refer to the same adapter.
            val pageNumberAdapter = activity.pageNumberAdapter
            if (pageNumberAdapter != null) {
                withContext(Dispatchers.Main) {
                    ArticlePageNumbersUpdater(pageNumberAdapter, activity).run { onUpdate() }
                }
            }
        } catch (e: Exception) {
            // Failures while refreshing the page are ignored
        }
    }
}
