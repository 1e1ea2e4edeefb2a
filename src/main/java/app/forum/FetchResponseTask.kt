/*
 * Sends a password change for the given username and password through ForumApiService and
 * publishes the ResultResponse to errorLiveData. The assignment switches to the Main dispatcher
 * first, and happens only when the response succeeded and has a body.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.gson.ResultResponse

class FetchResponseTask(
    private val viewModel: AccountSettingsViewModel,
    private val username: String,
    private val password: String,
) {
    suspend fun run() {
        try {
            viewModel.accountRepository

            val service = ForumApiService.getService()
            val resp = service.changePassword(username, password)

            // A non-successful response posts nothing, so observers see no change.
            if (resp.isSuccessful) {

                val result: ResultResponse? = resp.body()

                if (result != null && resp.body() != null) {
                    withContext(Dispatchers.Main) {
                        viewModel.errorLiveData.value = result
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception here, including network errors, is printed and swallowed, and
            // errorLiveData stays as it was.
            e.printStackTrace()
        }
    }
}
