/*
 * Saves a login response into the TaggedHolder singleton, records the last login type, posts a
 * delayed callback, then posts the response to errorState.
 */
package app.forum

import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import com.google.gson.Gson
import tw.com.ixritix.forum.gson.UserResponse2

internal fun loginSaveTask(awsTokenObtainedInteractor: AuthViewModel, resp2: UserResponse2) {
    val holder = TaggedHolder.getInstance()
    holder.setBindLine(true)
    holder.setLoginData(Gson().toJson(resp2))
    holder.setPhoneAuthed(resp2.user!!.isPhoneAuth)
    // The nickname is stored only when it is non-empty, so an empty one keeps any earlier value.
    if (resp2.user!!.nickname!!.length > 0) {
        holder.setUserNickname(resp2.user!!.nickname)
    }
    WebNavigator.setLineLastLoginType()
    AppServiceHub.getInstance().postDelayedCallback("login", "line_manual")
    awsTokenObtainedInteractor.errorState.postValue(resp2)
}
