/*
 * Saves a Google login to TaggedHolder (bind flag, response as JSON, phone-auth state, nickname,
 * lastLoginType "google"), posts a delayed "login" callback, then publishes the response through
 * pageState.
 */
package app.forum

import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import com.google.gson.Gson
import tw.com.ixritix.forum.gson.UserResponse

class GoogleLoginSaveJob(
    private val loginRepository: AuthViewModel,
    private val loginData: UserResponse
) {
    suspend fun run() {
        val userData = TaggedHolder.getInstance()
        userData.setBindGoogle(true)
        userData.setLoginData(Gson().toJson(loginData))
        userData.setPhoneAuthed(loginData.user!!.isPhoneAuth)
        // The !! calls throw if user or nickname is null; an empty nickname keeps whatever was
        // stored.
        if (loginData.user!!.nickname!!.isNotEmpty()) {
            userData.setUserNickname(loginData.user!!.nickname)
        }
        WebNavigator.getInstance()
        TaggedHolder.getInstance().putPref("google", "lastLoginType")
        AppServiceHub.getInstance().postDelayedCallback("login", "google_manual")

        // 發出登入成功通知
        loginRepository.pageState.setValue(loginData)
    }
}
