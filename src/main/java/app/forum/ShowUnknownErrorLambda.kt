/*
 * Posts a fixed error message string to the view model's errorLive LiveData.
 */
package app.forum

class ShowUnknownErrorLambda(
    private val viewModel: NotificationViewModel2
) {
    operator fun invoke() {
        viewModel.errorLive.postValue("\u767c\u751f\u4e0d\u660e\u932f\u8aa4\uff0c\u8acb\u91cd\u65b0\u9032\u5165\u8a0a\u606f\u9801")
    }
}
