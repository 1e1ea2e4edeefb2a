package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiProvider

/**
 * Loads one member's predictions for a game date (MemberApi.getResourceStats) on IO. A reply goes
 * to `medalRows` (ShowErrorLambda); a failed call, an error field or a thrown exception sets the
 * `rows` error flag (ResetLoadingFlags). An allianceId of 0 leaves the alliance out of the query.
 */
class LoadRecordsLambda(
    private val viewModel: MemberViewModel,
    private val userId: String,
    private val allianceId: Int,
    private val date: String,
    private val from: String
) {
    suspend fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                val response = ApiProvider.getService()
                    .getResourceStats(userId, if (allianceId == 0) null else allianceId, date, from)
                val body = response.body()
                if (response.isSuccessful && body != null && body.error == null) {
                    ShowErrorLambda(viewModel, body)()
                } else {
                    ResetLoadingFlags(viewModel)
                }
            }
        } catch (e: Exception) {
            ResetLoadingFlags(viewModel)
        }
    }
}
