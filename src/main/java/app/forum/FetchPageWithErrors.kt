/*
 * Logs in with a LINE access token and routes the result to one view-model handler. A successful
 * body flagged as a missing user posts the account to eventState and stops. A body holding a user
 * is saved through loginSaveTask on Main. A non-success reply with no error body goes to
 * LoginFailureHandler. An error body is read as UserResponse2 and reported only if it carries an
 * error. Any exception is printed and passed to LoginFailureHandler2.
 */
package app.forum

import network.ApiProvider
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.UserResponse2
import app.forum.data.LineAccount

internal suspend fun fetchPageWithErrors(
    viewModel: AuthViewModel,
    accessTokenRequest: LineAccount,
    retryCount: Int
) {
    try {
        // A null accessToken throws here, inside the try, so it ends in LoginFailureHandler2
        // rather than escaping to the caller.
        val response = ApiProvider.getService().loginLine(
            accessTokenRequest.accessToken!!
        )

        val errorBody = response.errorBody()
        if (errorBody == null) {
            if (response.isSuccessful) {
                val forumProfile = response.body()
                if (forumProfile != null) {
                    if (forumProfile.isUserMissing) {
                        viewModel.eventState.postValue(accessTokenRequest)
                        return
                    }
                    if (forumProfile.hasUser()) {
                        withContext(Dispatchers.Main) {
                            loginSaveTask(viewModel, forumProfile)
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    LoginFailureHandler(viewModel, response)()
                }
            }
        } else {
            // A ResponseBody can be read only once, so the error text is consumed by this single
            // string() call. If the parsed error is null, nothing is reported.
            val forumProfile =
                Gson().fromJson(errorBody.string(), UserResponse2::class.java)
            if (forumProfile.error != null) {
                forumProfile.error
                forumProfile.description
                withContext(Dispatchers.Main) {
                    ReportLoginFailure(viewModel, forumProfile).run()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            LoginFailureHandler2(viewModel, e)
        }
    }
}
