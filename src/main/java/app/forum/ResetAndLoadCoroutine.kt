/*
 * Clears stored login data and the phone-auth and Facebook-binding flags. It then runs
 * FilterCategoryCoroutine on the main thread to set registerState.
 */
package app.forum

import app.bridge.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.LoginResponse

suspend fun ResetAndLoadCoroutine(viewModel: AuthViewModel, request: LoginResponse) {
    val holder = TaggedHolder.getInstance()

    holder.clearLoginData()

    holder.setPhoneAuthed(false)
    holder.setBindFacebook(false)

    withContext(Dispatchers.Main) {
        FilterCategoryCoroutine(viewModel, request)
    }
}
