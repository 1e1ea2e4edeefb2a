package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sa.ContactRepository

/**
 * sendContactRequest fills data on success and error on failure codes.
 */
class ContactViewModel(private val repository: ContactRepository) : ViewModel() {

    val loading = MutableLiveData<Any>()

    // LiveData for success state
    val data = MutableLiveData<Any>()

    // LiveData for error state
    val error = MutableLiveData<Any>()

    /** Sends the contact form; the answer lands in data, a failure code in error. */
    fun sendContact(name: String, phone: String, email: String, content: String) {
        viewModelScope.launch { sendContactRequest(this@ContactViewModel, name, email, phone, content) }
    }
}
