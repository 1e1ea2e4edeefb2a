/*
 * Reports a failed login by posting a member message and the login error code, then schedules a
 * delayed login-failure callback.
 */
package app.forum

import app.bridge.AppServiceHub
import app.gson.holder.FixedIntHolder
import tw.com.ixritix.forum.gson.UserResponse2

class ReportLoginFailure(
    private val viewModel: AuthViewModel,
    private val result: UserResponse2
) {

    suspend fun run() {
        // Only result type 2 carries its own description; every other type posts "default".
        viewModel.memberState.postValue(if (result.type == 2) result.description else "default")
        viewModel.loginState.postValue(FixedIntHolder(90003002))
        AppServiceHub.getInstance()
        AppServiceHub.getInstance().postDelayedCallback("login", "error_line_login_failure")
    }
}
