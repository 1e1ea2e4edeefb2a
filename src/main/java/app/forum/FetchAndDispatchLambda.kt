/*
 * Fetches forum overview statistics for a URL and routes the outcome to MemberViewModel on the
 * main thread. An HTTP failure resets its state, a body carrying an error runs
 * SetStatesOnLoginLambda, and any other body goes to ApplyCommentLambda.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.StatisticsResponse

class FetchAndDispatchLambda(
    private val viewModel: MemberViewModel,
    private val url: String
) {
    suspend fun invoke() {
        val response = ApiProvider.getService().getForumOverview(url)
        if (!response.isSuccessful) {
            withContext(Dispatchers.Main) {
                viewModel.resetStateLambda()
            }
            return
        }
        // A null body ends the call with no state change.
        val r: StatisticsResponse = response.body() as StatisticsResponse? ?: return
        if (r.error != null) {
            withContext(Dispatchers.Main) {
                SetStatesOnLoginLambda(viewModel).invoke()
            }
        } else {
            withContext(Dispatchers.Main) {
                ApplyCommentLambda(viewModel, r).invoke()
            }
        }
    }
}
