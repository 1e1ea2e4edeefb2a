/*
 * Sends a LINE login registration with the account and password and routes the parsed
 * UserResponse2 to a presenter follow-up. Without an error body, the response is checked in order
 * for an error field, then a missing user, then a present user, and otherwise the LINE binding
 * flag is set false. An error body is parsed with Gson and forwarded only when it carries an
 * error. UI work runs on the main thread and lineLoginJob on the default dispatcher.
 */
package app.forum

import network.ApiProvider
import com.google.gson.Gson
import app.bridge.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.UserResponse2

internal class LoginResponseLambda(
    private val presenter: AuthViewModel,
    private val account: String,
    private val password: String,
) {
    suspend fun invoke() {
        try {
            val response = ApiProvider.getService().registerLineLogin(account, password)
            val errorBody = response.errorBody()
            if (errorBody == null) {
                val result: UserResponse2? = response.body()
                if (result != null) {
                    // An error field wins: such a response takes this branch even if it also has a
                    // user.
                    val errorResponse = if (result.error != null) result else null
                    if (errorResponse != null) {
                        withContext(Dispatchers.Main) {
                            SetLoginTypeLiveDataLambda(presenter, errorResponse)(this)
                        }
                    } else if (result.isUserMissing()) {
                        withContext(Dispatchers.Main) {
                            ClearLoginStateLambda(presenter)(this)
                        }
                    } else if (result.user != null) {
                        withContext(Dispatchers.Default) {
                            lineLoginJob(result, presenter)
                        }
                    } else {
                        TaggedHolder.getInstance().setBindLine(false)
                    }
                }
                return
            }
            val errorResult = Gson().fromJson<UserResponse2>(errorBody.string(), UserResponse2::class.java)!!
            errorResult?.let {
                if (it.error != null) {
                    val errorMsg = it.error
                    val description = it.description
                    withContext(Dispatchers.Main) {
                        SetLoginTypeLiveDataLambda(presenter, it)(this)
                    }
                }
            }
        } catch (e: Exception) {
            e.message
            // Any exception from the request, the parsing or a follow-up ends in ResetSettingsTask
            // on the main thread.
            withContext(Dispatchers.Main) {
                ResetSettingsTask(presenter).run()
            }
            e.printStackTrace()
        }
    }
}
