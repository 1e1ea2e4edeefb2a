package tw.com.ixritix.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiProvider
import retrofit2.Response
import tw.com.ixritix.forum.gson.LoginResponse
import tw.com.ixritix.forum.gson.LoginStatus
import tw.com.ixritix.forum.gson.ThreadCheckResponse
import tw.com.ixritix.forum.gson.UserInfo2
import tw.com.ixritix.forum.gson.UserProfile3
import tw.com.ixritix.forum.repository.FacebookRepository

/**
 * FacebookRegisterActivity's view model: the nickname check, a new account for the Facebook
 * token, or the token bound to an existing account. A member logged in this way is kept as a
 * Facebook login.
 */
class FacebookRegisterViewModel(val repository: FacebookRepository) : ViewModel() {
    /** The member, once registered or bound and logged in. */
    val fbProfile = MutableLiveData<UserProfile3>()
    /** Why registering or binding failed: the server's text, "registOkLoginFail" or "default". */
    val registerFailure = MutableLiveData<String>()
    /** The server's check of the nickname. */
    val loginResult = MutableLiveData<ThreadCheckResponse>()

    fun checkNickname(nickname: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val body = ApiProvider.getService().checkNickname(nickname).body() ?: return@launch
                loginResult.postValue(body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun registerNewAccount(nickname: String, fbAccessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            handle("facebook_register") { ApiProvider.getService().registerFacebook(nickname, fbAccessToken) }
        }
    }

    fun bindExistingAccount(userid: String, password: String, fbAccessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            handle("facebook_bind") { ApiProvider.getService().bindFacebook(userid, password, fbAccessToken) }
        }
    }

    private suspend fun handle(event: String, call: suspend () -> Response<LoginStatus>) {
        try {
            val status = call().body()
            when {
                status == null -> registerFailure.postValue("default")
                status.error != null -> registerFailure.postValue(if (status.type == 2) status.description else "default")
                status.isRegistered && !status.isLoggedIn -> registerFailure.postValue("registOkLoginFail")
                status.isLoggedIn && status.user != null -> {
                    keepLogin(status.user)
                    withContext(Dispatchers.Main) {
                        AppServiceHub.getInstance().postDelayedCallback("register", event)
                        fbProfile.value = status.user
                    }
                }
                else -> registerFailure.postValue("default")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            registerFailure.postValue("default")
        }
    }

    /** Stores the member as logged in with Facebook, as the Facebook login does. */
    private fun keepLogin(user: UserProfile3) {
        val login = LoginResponse().apply {
            setLogin(true)
            setUser(
                UserInfo2().setUserId(user.userId).setNickname(user.nickname).setPictures(user.pictures)
                    .setPhoneAuth(user.isPhoneAuth).setManager(user.isManager)
            )
        }
        with(TaggedHolder.getInstance()) {
            setBindFacebook(true)
            setLoginData(Gson().toJson(login))
            setPhoneAuthed(user.isPhoneAuth)
            if (!user.nickname.isNullOrEmpty()) setUserNickname(user.nickname)
            putPref("fb", "lastLoginType")
        }
    }
}
