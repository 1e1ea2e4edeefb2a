/*
 * Reports an unsuccessful Google login response to AuthViewModel, then posts a delayed "login"
 * callback through AppServiceHub.
 */
package app.forum

import app.bridge.AppServiceHub
import app.gson.holder.FixedIntHolder
import retrofit2.Response

/**
 * Google login error callback for an unsuccessful response.
 */
class GoogleLoginErrorLambda(
    private val viewModel: AuthViewModel,
    private val response: Response<*>
) {
    suspend operator fun invoke() {
        // Retrofit's message() is the HTTP status reason text, not the response body.
        viewModel.memberState.postValue(response.message())
        viewModel.loginState.postValue(FixedIntHolder(90003002))
        AppServiceHub.getInstance().postDelayedCallback("login", "error_google_login_failure")
    }
}
