package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun articleFetchTask(host: PhoneAuthViewModel, articleId: String){
    try {
        val repository = host.phoneAuthRepository
        val response = repository.fetchSettings(articleId)

        if (response.isSuccessful) {
            // An empty body returns with no callback.
            val responseData = response.body() ?: return
            // If error exists, this is an error response
            when {
                // An error is checked before isAuthed, so it takes precedence.
                responseData.error != null -> {
                    // Error case
                    withContext(Dispatchers.Main) {
                        host.onResultPost(responseData)
                    }
                }
                // With no error and no auth, no callback is made.
                responseData.isAuthed -> {
                    withContext(Dispatchers.Main) {
                        host.getResult()
                    }
                }
            }
        }
    }
    catch (e: Exception) {
        e.printStackTrace()
        // Any exception reports onVerifyCodeFailure on the main thread.
        withContext(Dispatchers.Main){
            host.onVerifyCodeFailure()
        }
    }
}
