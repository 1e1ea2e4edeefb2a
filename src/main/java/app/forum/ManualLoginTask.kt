/*
 * Posts a delayed "login" callback through the AppServiceHub singleton, then publishes the login
 * response to the auth view model's logoutState.
 */
package app.forum

import app.bridge.AppServiceHub
import tw.com.ixritix.forum.gson.LoginResponse

class ManualLoginTask(
    private val repository: AuthViewModel,
    private val member: LoginResponse
) {
    fun run() {
        AppServiceHub.getInstance()
        AppServiceHub.getInstance().postDelayedCallback("login", "ixritix_manual")
        repository.logoutState.value = member
    }
}
