/*
 * Sends a login request for account and, on the main thread, passes a successful body to
 * facebookLoginResultJob or runs a failure handler. Exceptions go to FacebookLoginFailureLambda.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiRequestTask(val owner: AuthViewModel, val account: String, val type: Int) {
    suspend fun run() {
        // A successful response with a null body runs neither handler.
        try { val resp = ApiProvider.getService().facebookLogin(account); if (resp.isSuccessful) resp.body()?.let { withContext(Dispatchers.Main) { facebookLoginResultJob(it, owner) } } else withContext(Dispatchers.Main) { FacebookLoginFailureTask(owner).run() } }
        catch (e: Exception) { withContext(Dispatchers.Main) { FacebookLoginFailureLambda(owner).invoke() } }
    }
}
