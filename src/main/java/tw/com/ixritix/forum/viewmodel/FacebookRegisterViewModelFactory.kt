/*
 * Creates FacebookRegisterViewModel with the repository given to the factory, and rejects any
 * other requested class.
 */
package tw.com.ixritix.forum.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tw.com.ixritix.forum.repository.FacebookRepository

/** Builds FacebookRegisterViewModel over the screen's repository. */
class FacebookRegisterViewModelFactory(private val repository: FacebookRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for FacebookRegisterViewModel or any supertype such as ViewModel, and
        // that is what lets the unchecked cast below hold.
        if (!modelClass.isAssignableFrom(FacebookRegisterViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return FacebookRegisterViewModel(repository) as T
    }
}
