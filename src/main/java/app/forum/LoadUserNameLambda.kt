/*
 * Publishes the logged-in user's token to the notification view model, or sets tokenLiveData to
 * true when no login is present.
 */
package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator

internal class LoadUserNameLambda(
    private val viewModel: NotificationViewModel,
) {
    fun invoke() {
        val isLoggedIn = WebNavigator.getInstance().isLoggedIn()
        if (!isLoggedIn || TaggedHolder.getInstance().getLoginData() == null) {
            viewModel.tokenLiveData.setValue(true)
            return
        }
        val token = TaggedHolder.getInstance().getLoginData().getUserInfo().getToken()!!
        // A blank token leaves cachedKey and both live data values unchanged.
        if (!token.isBlank()) {
            viewModel.cachedKey = token
            viewModel.replyLiveData.setValue(token)
            return
        }
    }
}
