/*
 * Guards an article load with hasMoreArticles, which is set before loading so that a later run
 * returns at once.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedRefreshTask2(val owner: ArticleListViewModel) {
    suspend fun run() {
        try {
            if (owner.hasMoreArticles) return
            owner.hasMoreArticles = true
            // From 300 total pages on, EnableFlagTask runs on the main thread instead of a load.
            if (owner.totalPages >= 300) { withContext(Dispatchers.Main) { EnableFlagTask(owner).run() }; return }
            // Any failure here prints the stack and calls loadPage with a fixed code.
            delay(100); withContext(Dispatchers.IO) { ArticleListLoadLambda(owner).invoke() }
        } catch (e: Exception) { e.printStackTrace(); owner.loadPage(90001008) }
    }
}
