package app.forum

import app.forum.data.NotificationListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The tracing page fetched by FetchApiResponse: its rows join the shown ones, a non-empty page
 * moves pageIndex on, and the page is published on the main thread (subjectLive).
 */
class ListCopyTask(
    private val pageRef: Ref.ObjectRef<NotificationListData>,
    private val viewModel: NotificationViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val page = pageRef.element.list
        if (page.isNotEmpty()) {
            viewModel.visibleItems.addAll(page)
            viewModel.pageIndex++
        }
        withContext(Dispatchers.Main) {
            valueSaveTask(viewModel, pageRef)
        }
    }
}
