/*
 * Flags the view model as refreshing, then runs SubmitReplyAction on the IO dispatcher; any
 * exception reloads the page with its own code.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IoLoadCoroutine(viewModel: ForumViewModel2, target: String, payload: String) {
    try {
        viewModel.isRefreshing = true
        withContext(Dispatchers.IO) { SubmitReplyAction(viewModel, target, payload)() }
    } catch (e: Exception) {
        viewModel.reloadPage(90001011)
        e.printStackTrace()
    }
}
