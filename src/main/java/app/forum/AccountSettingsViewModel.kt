package app.forum

import repository.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountSettingsViewModel(val accountRepository: AccountRepository) : ViewModel() {
    val passwordLiveData = MutableLiveData<Any?>()
    val columnLiveData = MutableLiveData<Any?>()

    val loadingLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val successLiveData = MutableLiveData<Any?>()

    val messageLiveData = MutableLiveData<Any?>()

    fun changePassword(password: String, column: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val task = ArticleWebViewClient(this@AccountSettingsViewModel, password, column)
            task.run()
        }
    }

    override fun onCleared() {
    }
}
