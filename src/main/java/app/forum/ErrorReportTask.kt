/*
 * Runs ViewModelProviderFactory with the token and state on the IO dispatcher; if it throws, the
 * page is reloaded with a fixed code and the stack trace is printed.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun errorReportTask(viewModel: ForumViewModel2, token: String, state: Int) {
    try {
        withContext(Dispatchers.IO) {
            ViewModelProviderFactory(
                viewModel,
                token,
                state
            ).run()
        }
    } catch (e: Exception) {
        viewModel.reloadPage(90001018)
        e.printStackTrace()
    }
}
