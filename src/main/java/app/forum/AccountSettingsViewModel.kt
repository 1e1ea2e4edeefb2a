package app.forum

import repository.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import tw.com.ixritix.forum.gson.PostCheckResponse

class AccountSettingsViewModel(val accountRepository: AccountRepository) : ViewModel() {
    val passwordLiveData = MutableLiveData<Any?>()
    val columnLiveData = MutableLiveData<Any?>()

    val loadingLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val successLiveData = MutableLiveData<Any?>()

    val messageLiveData = MutableLiveData<Any?>()

    /** The server's check of the current password field, and of the new one. */
    val currentPasswordLive = MutableLiveData<PostCheckResponse>()
    val newPasswordLive = MutableLiveData<PostCheckResponse>()

    fun changePassword(password: String, column: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val task = FetchResponseTask(this@AccountSettingsViewModel, password, column)
            task.run()
        }
    }

    /** Checks a password field's text with the server; [field] is "currentPassword" or "newPassword". */
    fun checkPassword(password: String, field: String) {
        viewModelScope.launch(Dispatchers.IO) {
            FetchNotificationTask(this@AccountSettingsViewModel, password, field).run()
        }
    }

    /** Uploads the picked picture as the member's avatar. */
    fun uploadPickImage(part: MultipartBody.Part) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadPartJob(this@AccountSettingsViewModel, part)
        }
    }

    override fun onCleared() {
    }
}
