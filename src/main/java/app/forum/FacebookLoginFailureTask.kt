/*
 * Sets couponState to true, then asks AppServiceHub for a delayed login-failure callback.
 */
package app.forum

import app.bridge.AppServiceHub

class FacebookLoginFailureTask(
    private val viewModel: AuthViewModel,
) {
    suspend fun run() {
        viewModel.couponState.value = true
        AppServiceHub.getInstance().postDelayedCallback("login", "error_facebook_login_failure")
    }
}
