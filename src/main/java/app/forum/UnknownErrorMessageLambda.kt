package app.forum

/**
 * Emits the "unknown error" message to errorLive.
 */
class UnknownErrorMessageLambda(private val viewModel: NotificationViewModel2) {
    suspend operator fun invoke() {
        // Posts a fixed user-facing string with no details from the failure.
        viewModel.errorLive.setValue(
            "\u767c\u751f\u4e0d\u660e\u932f\u8aa4\uff0c\u8acb\u91cd\u65b0\u9032\u5165\u8a0a\u606f\u9801"
        )
    }
}
