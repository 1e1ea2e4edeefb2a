/*
 * Sets couponState to true and posts a delayed "login" callback carrying the Facebook failure key.
 */
package app.forum

import app.bridge.AppServiceHub

internal class FacebookLoginFailureLambda(
    private val view: AuthViewModel,
) {
    fun invoke() {
        view.couponState.postValue(true)
        AppServiceHub.getInstance().postDelayedCallback("login", "error_facebook_login_failure")
    }
}
