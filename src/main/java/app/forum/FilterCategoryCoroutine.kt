/*
 * Copies the login error into registerState when it is "0402"; any other error yields "all".
 */
package app.forum

import tw.com.ixritix.forum.gson.LoginResponse

suspend fun FilterCategoryCoroutine(viewModel: AuthViewModel, response: LoginResponse) {
    if (response.getError().toString() == "0402") viewModel.registerState.value = response.getError().toString()
    else viewModel.registerState.value = "all"
}
