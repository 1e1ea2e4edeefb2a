/*
 * Posts a fixed error message string to codeState on PhoneAuthViewModel.
 */
package app.forum

class VerifyCodeErrorPost(
    private val viewModel: PhoneAuthViewModel
) {

    suspend fun run() {
        viewModel.codeState.postValue("取得確認碼失敗")
    }
}
