package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.AppServiceHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Phone verification: sends the SMS code to a phone number, then checks the code the member typed.
 * Built by the view model factory (u0_2, kind 4).
 */
class PhoneAuthViewModel(val phoneAuthRepository: AppServiceHub) : ViewModel() {
    /** A message for the screen: the server's refusal or a failed request. */
    val codeState = MutableLiveData<String?>()
    /** True once the code has been sent. */
    val errorState = MutableLiveData<Boolean>()
    /** True once the code has been accepted. */
    val verifyState = MutableLiveData<Boolean>()

    /** Asks the server to send a verification code to [phone]. */
    fun submitPhone(phone: String) {
        viewModelScope.launch(Dispatchers.IO) {
            requestTask(this@PhoneAuthViewModel, phone)
        }
    }

    /** Sends the code the member received for checking. */
    fun verify(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            articleFetchTask(this@PhoneAuthViewModel, code)
        }
    }
}
