/*
 * Uploads an image part and routes the outcome: an error in the success body or in a parsed error
 * body goes to PostLoginObjectLambda on the main thread, while a true result runs EnableFlagTask2
 * on Dispatchers.Default.
 */
package app.forum

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import tw.com.ixritix.forum.gson.SuccessResponse

internal suspend fun uploadPartJob (viewModel: AccountSettingsViewModel, part: MultipartBody.Part) {
    try {
        viewModel.accountRepository.uploadImage (part).let {

            try {
                val errorBody = it.errorBody ()
                // No error body means the response is read as a success body; a missing body
                // returns early.
                if (errorBody == null) {
                    val body = it.body () ?: return
                    val errorResult = if (body.error != null) body else null
                    if (errorResult != null) {
                        errorResult.error
                        errorResult.description
                        withContext (Dispatchers.Main) {
                            PostLoginObjectLambda (viewModel, errorResult) (this)
                        }
                    } else if (body.result) {
                        withContext (Dispatchers.Default) {
                            EnableFlagTask2 (viewModel).run ()
                        }
                    }
                    return
                }

                // A failed upload carries its result in the error body
                Gson ().fromJson (
                    errorBody.string (), SuccessResponse::class.java
                )!!.let { ref ->

                    if (ref.error != null) {
                        ref.error
                        ref.description
                        withContext (Dispatchers.Main) {
                            PostLoginObjectLambda (viewModel, ref) (this)
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches parse failures and the NullPointerException from !! when Gson returns
                // null, as it does for an empty error body.
                e.printStackTrace ()
            }
        }

    } catch (e: Exception) {
        // Exceptions from uploadImage itself are printed and dropped.
        e.printStackTrace ()
    }
}
