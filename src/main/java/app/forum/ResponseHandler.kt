/*
 * Calls the registerGoogle endpoint with the given username and password and routes the outcome to
 * the auth view model. An error body is parsed with Gson as a UserResponse. A successful body is
 * checked in turn for an error, a no-user result or a user, and each case goes to its own helper.
 * Any exception from the call or the parsing falls back to PostDefaultCategoryCoroutine on the
 * main dispatcher.
 */
package app.forum

import network.ApiProvider
import app.bridge.TaggedHolder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.gson.UserResponse

class ResponseHandler(
    private val repository: AuthViewModel,
    private val username: String,
    private val password: String
) {
    suspend fun run() {
        try {

            val isCheckMode = ForumApiService.isRefreshing

            val responseBefore = ApiProvider.getService().registerGoogle(username, password)

            // Retrofit sets errorBody only for unsuccessful HTTP responses, so this branch handles
            // server failures; string() consumes the body, so it can be read only once.
            val conversionResponse = responseBefore.errorBody()
            if (conversionResponse != null) {
                val followData = Gson().fromJson(conversionResponse.string(), UserResponse::class.java)

                if (followData.error != null) {
                    followData.error
                    followData.description

                    withContext(Dispatchers.Main) {
                        ForumTitleLambda(repository, followData).invoke()
                    }
                }
            } else {

                val conversion = responseBefore.body()
                if (conversion != null) {
                    // The checks run in order: an error outranks isNoUser, which outranks a
                    // present user.
                    if (conversion.error != null) {

                        withContext(Dispatchers.Main) {
                            applyStatusSuspend(repository, conversion)
                        }

                    } else if (conversion.isNoUser()) {

                        withContext(Dispatchers.Main) {
                            resetStateSuspend(repository)
                        }

                    } else if (conversion.user != null) {
                        // Google login handling runs on the Default dispatcher, not on Main like
                        // the other outcomes.
                        withContext(Dispatchers.Default) {
                            GoogleLoginCoroutine(repository, conversion)
                        }
                    } else {

                        // A successful body with no error, no no-user result and no user marks
                        // Google as not bound.
                        TaggedHolder.getInstance().setBindGoogle(false)
                    }
                }
            }
        } catch (e: Exception) {
            e.message
            withContext(Dispatchers.Main) {
                PostDefaultCategoryCoroutine(repository)
            }

            e.printStackTrace()
        }
    }
}
