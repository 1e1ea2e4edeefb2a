/*
 * Saves a password login to TaggedHolder preferences (password, nickname, picture, phone-auth
 * state, response as JSON, lastLoginType "input") and clears the Facebook binding flag; only after
 * every write does it switch to the main thread to run PostUserInfoTask.
 */
package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.LoginResponse2

/**
 * 主要儲存任務
 */
class LoginSaveJob(
    private val account: String,
    private val password: String,
    private val nickname: String,
    private val userData: LoginResponse2,
    private val loginViewModel: AuthViewModel
) {
    suspend fun run() {
        // This local shadows the response field, so the response is reached through this.userData
        // below.
        val userData = TaggedHolder.getInstance()
        // An empty account leaves the saved user id as it was.
        if (account.isNotEmpty()) {
            userData.putPref(account, "login_userid")
        }
        userData.putPref(password, "login_passwd")
        userData.setUserNickname(nickname)
        userData.putPref(this.userData.user.pictures, "user_picture")
        userData.setPhoneAuthed(this.userData.user.isPhoneAuth)
        userData.setBindFacebook(false)
        userData.setLoginData(Gson().toJson(this.userData))

        WebNavigator.getInstance()
        TaggedHolder.getInstance().putPref("input", "lastLoginType")
        withContext(Dispatchers.Main) {
            val task = PostUserInfoTask(loginViewModel, this@LoginSaveJob.userData)
            task.run()
        }
    }
}
