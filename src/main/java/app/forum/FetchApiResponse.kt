package app.forum

import app.forum.data.NotificationListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import network.ApiProvider

/**
 * Fetches the tracing page at the view model's pageIndex; the list built from it lands in
 * [resultRef] (ParseResponseLambda). LoadFollowNotificationsLambda runs it on IO.
 */
class FetchApiResponse(
    private val resultRef: Ref.ObjectRef<NotificationListData>,
    private val viewModel: NotificationViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = ApiProvider.getService().getNotificationList(
            viewModel.pageIndex
        )

        // A failed response is dropped with no callback. The answer is read on the Default
        // dispatcher only on success.
        if (response.isSuccessful) {
            withContext(Dispatchers.Default) {
                ParseResponseLambda(response, viewModel, resultRef)()
            }
        }
    }
}
