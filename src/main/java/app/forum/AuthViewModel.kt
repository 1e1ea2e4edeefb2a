package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.AppServiceHub
import app.forum.data.GoogleAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each outcome has its own LiveData. Work runs on Dispatchers.IO inside viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
class AuthViewModel(val authRepository: AppServiceHub) : ViewModel() {
    val loginState = MutableLiveData<ForumViewModel2>()
    val registerState = MutableLiveData<LoadingHandlerComponent>()

    val logoutState = MutableLiveData<FacebookEventListLambda>()
    val resultState = MutableLiveData<FacebookEvent>()

    val passwordState = MutableLiveData<ForumViewModel2>()

    val profileState = MutableLiveData<FacebookListLambda>()
    val bindState = MutableLiveData<AccountKitEventCallback>()

    val verifyState = MutableLiveData<FacebookEventLambda>()
    val flagState = MutableLiveData<FacebookOnComplete>()
    val memberState = MutableLiveData<SignState>()
    val loadingState = MutableLiveData<LoadingState>()
    val busyState = MutableLiveData<ForumViewModel2>()

    val couponState = MutableLiveData<PostCache>()
    val messageState = MutableLiveData<PictureCard>()

    val pageState = MutableLiveData<FacebookEvent>()

    val dataState = MutableLiveData<GoogleAccount>()
    val errorState = MutableLiveData<CompatApi>()
    val eventState = MutableLiveData<Any>()


    fun loginWithFacebook(type: Int, fbAccessToken: String) {
        // An empty token returns before a coroutine is launched, so no request is sent.
        if (fbAccessToken.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            apiRequestTask(fbAccessToken, type)
        }
    }

    fun loadByName(name: String) {
        // Unlike the Facebook login, there is no empty check here, so any name is requested.
        viewModelScope.launch(Dispatchers.IO) {
            fetchDetailLambda(name)
        }
    }

}
