/*
 * Calls checkPassword with the member id, then, if the response is successful and has a body, runs
 * PasswordFieldUpdater with the nickname, owner and body on the main dispatcher.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.api.ForumApiService

class FetchNotificationTask(
    private val owner: AccountSettingsViewModel,
    private val memberId: String,
    private val nickname: String
) {
    suspend fun run() {
        try {
            ForumApiService.isRefreshing
            val response = ApiProvider.getService().checkPassword(memberId)
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) {
                    withContext(Dispatchers.Main) {
                        PasswordFieldUpdater(nickname, owner, data).run()
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request or the main-thread update are printed and swallowed, so
            // run returns normally.
            e.printStackTrace()
        }
    }
}
