/*
 * Handles a thread-list response for notifications. If the body carries an error while the user is
 * logged in and that error is a duplicate code, the view model gets an ActionEvent and nothing is
 * published. Otherwise it resets loadCount, builds notifications into the shared Ref, and
 * publishes that Ref on the main dispatcher.
 */
package app.forum

import app.bridge.WebNavigator
import app.forum.data.NotificationListData
import de.SportType
import app.event.ActionEvent
import network.ApiProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.gson.ThreadListResponse

internal suspend fun replyHandlerTask(
    resp: Response<*>,
    vm: NotificationViewModel2,
    result: Ref.ObjectRef<NotificationListData>
) {
    // A null body ends the task without publishing anything.
    val body = resp.body() as ThreadListResponse? ?: return
    // An error while logged out, or an error that is not a duplicate code, falls through to the
    // normal path.
    if (body.error != null && WebNavigator.getInstance().isLoggedIn) {
        ForumApiService.isRefreshing
        if (ApiProvider.getService().isDuplicateCode(body.error)) {
            vm.onEvent(ActionEvent(16, SportType.getReplyNotify, null, false))
            return
        }
    }
    vm.loadCount = 0
    // With an empty list, result keeps its previous element, and that element is still published.
    if (body.list.size > 0) {
        result.element = vm.buildNotifications(body)
    }
    withContext(Dispatchers.Main) {
        PublishRefValue(vm, result).run()
    }
}
