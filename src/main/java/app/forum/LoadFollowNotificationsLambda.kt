/*
 * Loads follow-post notifications in two stages sharing one holder: FetchApiResponse runs on the
 * IO dispatcher, then after a 200 ms pause ListCopyTask runs on the Default dispatcher. An
 * Exception thrown in either stage posts a fixed message to errorLive and prints the stack trace.
 */
package app.forum

import app.forum.data.NotificationListData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadFollowNotificationsLambda(
    private val viewModel: NotificationViewModel2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        try {
            // shared holder: the IO task may replace the data read by the copy task
            val responseData = Ref.ObjectRef<NotificationListData>()
            // Starts as an empty list, so the holder is non-null even if the fetch stage does not
            // replace it.
            responseData.element = NotificationListData(ArrayList())
            withContext(Dispatchers.IO, FetchApiResponse(responseData, viewModel))
            delay(200)
            withContext(
                Dispatchers.Default,
                ListCopyTask(responseData, viewModel)
            )
        } catch (e: Exception) {
            viewModel.errorLive.postValue("取得追蹤發文通知失敗")
            e.printStackTrace()
        }
    }

}
