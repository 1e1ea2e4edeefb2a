/*
 * Writes a failed Google login result into the owner's memberState and loginState, then posts a
 * delayed login error callback through AppServiceHub.
 */
package app.forum

import app.bridge.AppServiceHub
import app.gson.holder.FixedIntHolder
import tw.com.ixritix.forum.gson.BaseResponse

class GoogleLoginFailureTask(private val owner: AuthViewModel, private val loginResult: BaseResponse) {
    fun run() {
        // Type 2 shows the server's description; any other type falls back to the literal
        // "default".
        owner.memberState.value = if (loginResult.type == 2) loginResult.description else "default"
        owner.loginState.value = FixedIntHolder(90003002)
        AppServiceHub.getInstance().postDelayedCallback("login", "error_google_login_failure")
    }
}
