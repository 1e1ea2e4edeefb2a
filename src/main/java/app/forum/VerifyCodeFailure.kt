/*
 * Posts a fixed verification-failure message to codeState, callable from any thread.
 */
package app.forum

fun VerifyCodeFailure(viewModel: PhoneAuthViewModel) {
    viewModel.codeState.postValue("驗證確認碼失敗")
}
