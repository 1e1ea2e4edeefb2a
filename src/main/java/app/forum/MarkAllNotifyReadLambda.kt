/*
 * Asks the API to mark every notification of the given type as read. A failed HTTP response, an
 * empty body or a result without an error does nothing further.
 */
package app.forum

import network.ApiProvider
import model.NotificationType
import de.SportType
import app.bridge.WebNavigator
import app.event.ActionEvent
import tw.com.ixritix.forum.api.RequestParams
import tw.com.ixritix.forum.gson.OperationResult

internal class MarkAllNotifyReadLambda(
    private val viewModel: NotificationViewModel2,
    private val params: NotificationType,
) {
    suspend fun invoke() {
        val response = ApiProvider.getService().setAllNotifyRead(params.value)
        if (!response.isSuccessful) {
            return
        }
        val result: OperationResult = response.body() ?: return
        if (result.error != null) {
            // When logged in and isDuplicateCode accepts the error, an action event 16 naming
            // setAllNotifyRead, with the same type, goes to the view model.
            if (WebNavigator.getInstance().isLoggedIn() && ApiProvider.getService().isDuplicateCode(result.error!!)) {
                val requestParams = RequestParams()
                requestParams.type = params.value
                viewModel.onEvent(ActionEvent(16, SportType.setAllNotifyRead, requestParams, false))
                return
            }
            return
        }
    }
}
