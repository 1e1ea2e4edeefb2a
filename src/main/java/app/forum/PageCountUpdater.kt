/*
 * Derives the forum view model's page number from lastPage, then passes the view model to
 * PostCountCoroutine on the main dispatcher; exceptions are printed, not rethrown.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageCountUpdater(private val viewModel: ForumViewModel2) {

    suspend fun run() {
        try {
            // One page per 20 entries, never less than page 1
            viewModel.pageNumber = when (viewModel.lastPage) {
                0 -> 1
                else -> (viewModel.lastPage + 1) / 20
            }

            // Any lastPage below 19 divides down to 0 (for example, 5 gives 6 / 20 = 0), so the
            // page is forced back to 1.
            if (viewModel.pageNumber == 0) {
                viewModel.pageNumber = 1
            }

            withContext(Dispatchers.Main) {
                PostCountCoroutine(viewModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
