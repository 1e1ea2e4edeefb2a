/*
 * Reports a failed login by posting the exception message and a fixed status holder, then asking
 * the hub for a delayed error callback.
 */
package app.forum

import app.bridge.AppServiceHub
import app.gson.holder.FixedIntHolder

fun LoginFailureHandler2(loginViewModel: AuthViewModel, exception: Exception) {
    loginViewModel.memberState.postValue(exception.message)
    loginViewModel.loginState.postValue(FixedIntHolder(90003002))
    AppServiceHub.getInstance().apply {
        postDelayedCallback("login", "error_line_login_failure")
    }
}
