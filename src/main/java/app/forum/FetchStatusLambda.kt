/*
 * Logs in to the server with a Google account's id token and routes the answer into AuthViewModel
 * states. An unknown account is posted itself to dataState for registration. A known user is saved
 * by GoogleLoginSaveJob on the main thread. Failures go to the error lambdas and tasks.
 */
package app.forum

import network.ApiProvider
import app.forum.data.GoogleAccount
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.UserResponse

internal suspend fun AuthViewModel.fetchStatusLambda(request: GoogleAccount, requestId: Int) {
    with(request) {
        try {
            // A null idToken throws here, and the catch below turns it, like any network or parse
            // failure, into GoogleLoginExceptionLambda.
            val response = ApiProvider.getService().loginGoogle(idToken!!)
            if (response.errorBody() == null) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.isNoUser()) {
                            dataState.postValue(this)
                        } else {
                            if (it.hasUser()) {
                                withContext(Dispatchers.Main) {
                                    GoogleLoginSaveJob(this@fetchStatusLambda, it).run()
                                }
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        GoogleLoginErrorLambda(this@fetchStatusLambda, response)()
                    }
                }
            } else {
                // The error body is parsed as a UserResponse, and !! throws on a null parse into
                // the catch. Only a result carrying an error reaches GoogleLoginFailureTask,
                // otherwise nothing is posted.
                val result = Gson().fromJson(
                    response.errorBody()?.string(),
                    UserResponse::class.java
                )!!

                if (result?.error != null) {
                    val msg = result.description

                    withContext(Dispatchers.Main) {
                        GoogleLoginFailureTask(this@fetchStatusLambda, result).run()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                GoogleLoginExceptionLambda(this@fetchStatusLambda, e)()
            }
        }
    }
}
