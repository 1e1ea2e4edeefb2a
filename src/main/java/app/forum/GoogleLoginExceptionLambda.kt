/*
 * Reports a Google login exception with the same code and callback as the unsuccessful-response
 * path.
 */
package app.forum

import app.bridge.AppServiceHub
import app.gson.holder.FixedIntHolder

/**
 * Google login exception callback.
 */
class GoogleLoginExceptionLambda(
    private val viewModel: AuthViewModel,
    private val error: Exception
) {
    suspend operator fun invoke() {
        // Exception.message may be null, and null is posted as is.
        viewModel.memberState.postValue(error.message)
        viewModel.loginState.postValue(FixedIntHolder(90003002))
        AppServiceHub.getInstance().postDelayedCallback("login", "error_google_login_failure")
    }
}
