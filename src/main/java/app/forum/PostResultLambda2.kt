/*
 * Hands a thread-check response to AuthViewModel.resultState unchanged.
 */
package app.forum

import tw.com.ixritix.forum.gson.ThreadCheckResponse

/**
 * Posts the result to [AuthViewModel.resultState].
 */
class PostResultLambda2(
    private val viewModel: AuthViewModel,
    private val result: ThreadCheckResponse
) {
    suspend operator fun invoke() {
        // postValue lets this run off the main thread.
        viewModel.resultState.postValue(result)
    }
}
