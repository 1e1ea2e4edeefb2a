/*
 * Posts the UserResponse2 description to bindState when its type equals 2; any other type, e.g. 1,
 * posts "default" instead.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.gson.UserResponse2

class SetLoginTypeLiveDataLambda(
    private val loginViewModel: AuthViewModel,
    private val loginInfo: UserResponse2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        if (loginInfo.type == 2) {
            loginViewModel.bindState.postValue(loginInfo.description)
        } else {
            loginViewModel.bindState.postValue("default")
        }
    }

}
