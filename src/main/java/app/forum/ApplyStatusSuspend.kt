/*
 * bindState gets the description for type-2 results, otherwise "default".
 */
package app.forum

import tw.com.ixritix.forum.gson.UserResponse

suspend fun applyStatusSuspend(viewModel: AuthViewModel, result: UserResponse) {
    viewModel.bindState.value = if (result.type == 2) result.description else "default"
}
