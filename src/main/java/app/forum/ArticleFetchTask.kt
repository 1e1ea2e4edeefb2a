/*
 * Sends the article id to the verification service and reports the outcome on the main thread. An
 * error in the body runs ResultPostLambda, an authenticated body runs ForumFlagSetter, and any
 * exception goes to VerifyCodeFailure.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import network.ApiProvider
import kotlinx.coroutines.withContext

suspend fun articleFetchTask(host: PhoneAuthViewModel, articleId: String){
    try {
        val repository = host.phoneAuthRepository
        val response = repository.run { ApiProvider.getService().processVerification(articleId) }

        if (response.isSuccessful) {
            // An unsuccessful response or an empty body ends here without any callback.
            val responseData = response.body() ?: return
            // If error exists, this is an error response
            when {
                responseData.error != null -> {
                    // Error case
                    withContext(Dispatchers.Main) {
                        ResultPostLambda(host, responseData)()
                    }
                }
                // This branch is reached only when error is null; a body with neither set triggers
                // nothing.
                responseData.isAuthed -> {
                    withContext(Dispatchers.Main) {
                        ForumFlagSetter(host).run()
                    }
                }
            }
        }
    }
    catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main){
            VerifyCodeFailure(host)
        }
    }
}
