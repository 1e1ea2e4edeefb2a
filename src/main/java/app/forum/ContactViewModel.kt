package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
}
