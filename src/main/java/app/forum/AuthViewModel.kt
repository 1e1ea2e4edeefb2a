package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.AppServiceHub
import app.forum.data.GoogleAccount
import app.forum.data.LineAccount
import app.gson.holder.FixedIntHolder
import tw.com.ixritix.forum.gson.FollowCheckResponse
import tw.com.ixritix.forum.gson.PostCheckResponse
import tw.com.ixritix.forum.gson.ThreadDraft
import tw.com.ixritix.forum.gson.LoginResponse
import tw.com.ixritix.forum.gson.LoginResponse2
import tw.com.ixritix.forum.gson.LoginStatus2
import tw.com.ixritix.forum.gson.ThreadCheckResponse
import tw.com.ixritix.forum.gson.UserResponse
import tw.com.ixritix.forum.gson.UserResponse2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each outcome has its own LiveData. Work runs on Dispatchers.IO inside viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
class AuthViewModel(val authRepository: AppServiceHub) : ViewModel() {
    /** Login failures as a code (90003002 is "login failed"). */
    val loginState = MutableLiveData<FixedIntHolder?>()
    /** A refused password login: the server's error "0402", or "all" for any other. */
    val registerState = MutableLiveData<String>()

    /** A password login that succeeded, with the member. */
    val logoutState = MutableLiveData<LoginResponse>()
    val resultState = MutableLiveData<ThreadCheckResponse>()

    /** The server's check of a new account name. */
    val passwordState = MutableLiveData<FollowCheckResponse>()

    /** The server's check of a new password. */
    val profileState = MutableLiveData<PostCheckResponse>()
    /** The registration's field message: the server's text, or "default". */
    val bindState = MutableLiveData<String?>()

    /** A registration that succeeded, with the new member. */
    val verifyState = MutableLiveData<LoginResponse2>()
    /** A third-party registration that succeeded (ThreadDraft carries the new member). */
    val flagState = MutableLiveData<ThreadDraft>()
    /** The server's or the connection's message for a failed third-party login. */
    val memberState = MutableLiveData<String?>()
    val loadingState = MutableLiveData<Boolean>()
    /** False: the Facebook account is bound to no member yet (go on to registration). */
    val busyState = MutableLiveData<Boolean>()

    /** True: the Facebook login failed. */
    val couponState = MutableLiveData<Boolean>()
    /** A Facebook login that succeeded. */
    val messageState = MutableLiveData<LoginStatus2>()

    /** A Google login that succeeded. */
    val pageState = MutableLiveData<UserResponse>()

    /** A Google account the server does not know yet (go on to registration). */
    val dataState = MutableLiveData<GoogleAccount>()
    /** A LINE login that succeeded. */
    val errorState = MutableLiveData<UserResponse2>()
    /** A LINE account the server does not know yet (go on to registration). */
    val eventState = MutableLiveData<LineAccount>()

    /** Logs in with account and password; the last login type is kept as [loginType]. */
    fun login(userid: String, password: String, loginType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            LoginCoroutine(this@AuthViewModel, userid, password, loginType)()
        }
    }

    /** Registers a new member with account, nickname and password. */
    fun register(userid: String, nickname: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SubmitArticleLambda(this@AuthViewModel, userid, nickname, password)()
        }
    }

    fun loginWithFacebook(type: Int, fbAccessToken: String) {
        // An empty token returns before a coroutine is launched, so no request is sent.
        if (fbAccessToken.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            ApiRequestTask(this@AuthViewModel, fbAccessToken, type).run()
        }
    }

    /** Logs in with the Google account's id token; [type] is the login source. */
    fun loginWithGoogle(type: Int, account: GoogleAccount) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchStatusLambda(account, type)
        }
    }

    /** Logs in with the LINE access token; [type] is the login source. */
    fun loginWithLine(type: Int, account: LineAccount) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchPageWithErrors(this@AuthViewModel, account, type)
        }
    }

    /** The server's check of a new account name (the answer comes in [passwordState]). */
    fun checkUserId(userid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            FetchAndPublishAction(this@AuthViewModel, userid)()
        }
    }

    /** The server's check of a new password (the answer comes in [profileState]). */
    fun checkPassword(password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            FetchMemberInfoLambda(this@AuthViewModel, password).invoke()
        }
    }

    /** Reloads the logged-in member (nickname, badge, picture) from the server and stores it; loadingState turns true. */
    fun fetchNickNameBadgeNumberSex() {
        viewModelScope.launch(Dispatchers.IO) {
            FetchProfileTask(this@AuthViewModel).run()
        }
    }

    /** The server's check of a nickname (the answer comes in [resultState]). */
    fun loadByName(name: String) {
        // Unlike the Facebook login, there is no empty check here, so any name is requested.
        viewModelScope.launch(Dispatchers.IO) {
            FetchDetailLambda(this@AuthViewModel, name)()
        }
    }

}
