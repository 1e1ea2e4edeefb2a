/*
 * Fetches front page posts and publishes the body to the notification LiveData on the main thread
 * when the call succeeded.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberFragment3(
    private val viewModel: NotificationViewModel
) {

    suspend fun run() {
        val response = ApiProvider.getService().getFrontPagePosts()
        val n = response.body()
        // A missing body returns silently, even on success.
        if (n == null) return
        if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
                viewModel.notificationsLiveData.postValue(n)
            }
        }
    }
}
