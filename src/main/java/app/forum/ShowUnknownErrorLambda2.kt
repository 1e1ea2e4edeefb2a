/*
 * Posts a fixed Chinese error message to the view model's errorLive.
 */
package app.forum

class ShowUnknownErrorLambda2(private val viewModel: NotificationViewModel2) {
    suspend fun invoke() {
        viewModel.errorLive.postValue("發生不明錯誤，請重新進入訊息頁")
    }
}
