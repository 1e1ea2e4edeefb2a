package app.forum

import repository.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class AccountSettingsViewModel(val accountRepository: AccountRepository) : ViewModel() {
    val passwordLiveData = MutableLiveData<Any?>()
    val columnLiveData = MutableLiveData<Any?>()

    val loadingLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val successLiveData = MutableLiveData<Any?>()

    val messageLiveData = MutableLiveData<Any?>()

    fun changePassword(password: String, column: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val task = FetchResponseTask(this@AccountSettingsViewModel, password, column)
            task.run()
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
