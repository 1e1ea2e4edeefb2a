/*
 * Reads a thread-list response for the notification view model. An error triggers an event;
 * otherwise notifications are built into a shared holder.
 */
package app.forum

import kotlin.jvm.internal.Ref
import app.bridge.WebNavigator
import app.forum.data.NotificationListData
import network.ApiProvider
import de.SportType
import app.event.ActionEvent
import tw.com.ixritix.forum.gson.ThreadListResponse
import retrofit2.Response

class ParseResponseLambda(private val response: Response<ThreadListResponse>,private val viewModel: NotificationViewModel2, private val resultList: Ref.ObjectRef<NotificationListData>) {
    operator fun invoke() {
        val memberInfo = response.body()
        // A null body does nothing.
        if (memberInfo != null) {
            // 1. 檢查是否為登入失效 (Error String)

            if (memberInfo.error != null && WebNavigator.getInstance().isLoggedIn()) {
                val errorMsg = ApiProvider.getService().isDuplicateCode(memberInfo.error)

                if (errorMsg) {
                    viewModel.onEvent(
                        ActionEvent(16, SportType.getTracingNotify, null, false)
                    )
                    // Returning here leaves loadCount and resultList unchanged.
                    return
                }
            }

            // 2. 以下是成功邏輯
            viewModel.loadCount = 0
            if (memberInfo.list != null) {
                if (memberInfo.list!!.size > 0) {
                    // An empty or null list leaves resultList with whatever the caller put there;
                    // the Ref lets the caller read the result after invoke.
                    resultList.element = viewModel.buildNotifications(memberInfo)
                }

            }
        }
    }
}
