package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import network.ApiProvider

private suspend fun fetchApiResponse(
    viewModel: NotificationViewModel2,
    pageIndexRef: Ref.ObjectRef<Any>?
) {

    val response = ApiProvider.getService().getNotificationList(
        viewModel.pageIndex
    )

    // A failed response is dropped with no callback. onResponse runs on the Default dispatcher
    // only on success.
    if (response.isSuccessful) {
        withContext(Dispatchers.Default) {
            onResponse(response, viewModel, pageIndexRef)
        }
    }
}
