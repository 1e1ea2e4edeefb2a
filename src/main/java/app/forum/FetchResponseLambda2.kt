/*
 * Fetches the board config from fetcher's allianceRepo and hands a successful response's body to
 * SaveAllianceCoroutine on Dispatchers.Default.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.ixritix.forum.gson.BoardConfig

class FetchResponseLambda2(
    private val fetcher: NotificationViewModel
) {
    suspend operator fun invoke() {
        val response: Response<BoardConfig> = fetcher.allianceRepo.fetchBoardConfig()
        // A null body ends the call before isSuccessful is even checked.
        val result = response.body() ?: return

        if (response.isSuccessful) {
            withContext(Dispatchers.Default) {
                SaveAllianceCoroutine(result)
            }
        }
    }
}
