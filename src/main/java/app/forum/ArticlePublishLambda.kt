/*
 * Publishes the given PostCheckResponse to the auth view model's profile state.
 */
package app.forum

import tw.com.ixritix.forum.gson.PostCheckResponse

class ArticlePublishLambda(
    private val viewModel: AuthViewModel,
    private val data: PostCheckResponse
) {
    suspend fun invoke() {
        viewModel.profileState.setValue(data)
    }
}
