/*
 * Runs FetchAndDispatchLambda with the command on the IO dispatcher. If it throws, it switches to
 * Main to set singleStats and clear loaded.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearAccountSuspend(viewModel: MemberViewModel, command: String) {
    try {
        withContext(Dispatchers.IO) { FetchAndDispatchLambda(viewModel, command).invoke() }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            viewModel.singleStats.value = true
            viewModel.loaded.value = false
        }
    }
}
