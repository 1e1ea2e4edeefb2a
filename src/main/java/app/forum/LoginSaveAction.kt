/*
 * Saves a login response into the shared TaggedHolder, including the phone-auth flag and the
 * response as JSON, then hands off to ManualLoginTask on the main thread.
 */
package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.LoginResponse

class LoginSaveAction(
    private val user: LoginResponse,
    private val viewModel: AuthViewModel
) {

    suspend fun run() {
        TaggedHolder.getInstance().setPhoneAuthed(user.user.isPhoneAuth)
        TaggedHolder.getInstance().setBindFacebook(false)
        TaggedHolder.getInstance().setLoginData(Gson().toJson(user))
        WebNavigator.getInstance()
        TaggedHolder.getInstance().putPref("input", "lastLoginType")
        // Switches to the main dispatcher and suspends until ManualLoginTask finishes; it starts
        // only after every holder write above.
        withContext(Dispatchers.Main) { ManualLoginTask(viewModel, user).run() }
    }
}
