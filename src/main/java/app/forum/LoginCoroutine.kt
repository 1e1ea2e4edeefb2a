/*
 * Runs a login request and routes the result. A logged-in body is saved, a body with an error or
 * not logged in is reset, and network or thrown failures are reported on the main thread.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginCoroutine(private val viewModel: AuthViewModel,  private val subjectId: String?,
                      private val keyword: String,  private val pageIndex: Int) {

    suspend operator fun invoke() {
        try {
            // A null subjectId throws here and lands in the catch below, which posts the error.
            val response = viewModel.authRepository
            .run { ApiProvider.getService().login(subjectId!!, keyword) }
            if (response.isSuccessful) {
                val body  = response.body()

                // A successful response with an empty body does nothing.
                if (body != null) {
                    if(body.error == null && body.isLogin) {
                        // 1. 登入成功
                        if (body.isLogin == true) {
                            withContext(Dispatchers.Default) {
                                LoginSaveAction(body,
                                    viewModel).run()
                            }
                        }
                    }else {
                        // Reached when the body carries an error or isLogin is false.
                        withContext(Dispatchers.Default) {
                            ResetAndLoadCoroutine(viewModel,body) }
                    }

                }
            }else
                withContext(Dispatchers.Main) {
                    PostNetworkError(viewModel).run() }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                errorPostTask(viewModel) }

            e.printStackTrace()
        }
    }
}
