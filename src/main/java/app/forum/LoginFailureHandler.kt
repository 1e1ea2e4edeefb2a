/*
 * Reports a failed login to the auth view model's LiveData and queues a tracking callback.
 */
package app.forum

import app.bridge.AppServiceHub
import app.gson.holder.FixedIntHolder
import retrofit2.Response
import tw.com.ixritix.forum.gson.LoginResponse

/** 登入 API 呼叫失敗時，設定錯誤狀態並記錄追蹤事件。 */
class LoginFailureHandler(
    private val viewModel: AuthViewModel,
    private val response: Response<*>
) {
    operator fun invoke() {
        // The HTTP status message from the response goes to memberState as text.
        viewModel.memberState.postValue(response.message())
        viewModel.loginState.postValue(FixedIntHolder(90003002))
        AppServiceHub.getInstance().postDelayedCallback("login", "error_line_login_failure")
    }
}
