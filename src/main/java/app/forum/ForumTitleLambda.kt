/*
 * Sets bindState to the user's description when info.type is 2, and to the string "default" for
 * any other type.
 */
package app.forum

import tw.com.ixritix.forum.gson.UserResponse

class ForumTitleLambda(
    private val viewModel: AuthViewModel,
    private val info: UserResponse
) {
    suspend fun invoke() {
        viewModel.bindState.setValue(
            when (info.type) {
                2 -> info.description
                else -> "default"
            }
        )
    }
}
