/*
 * Checks the login session with the server and, on a successful non-null reply, refreshes the
 * stored phone-auth flag and login JSON, then posts true to loadingState.
 */
package app.forum

import app.bridge.TaggedHolder
import com.google.gson.Gson
import network.ApiProvider

class PlayerGridScrollListener(
    private val viewModel: AuthViewModel
) {

    suspend fun run() {
        try {
            val response = ApiProvider.getService().isLogin()
            if (response.isSuccessful) {
                val user = response.body()
                if (user != null) {
                    TaggedHolder.getInstance().setPhoneAuthed(user.user.isPhoneAuth)
                    TaggedHolder.getInstance().setLoginData(Gson().toJson(user))
                    viewModel.loadingState.postValue(true)
                }
            }
        } catch (e: Exception) {
            // Any exception from the call or the holder writes is only printed, so nothing is
            // posted to loadingState.
            e.printStackTrace()
        }
    }
}
