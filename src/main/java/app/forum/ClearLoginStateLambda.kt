/*
 * Suspend block that turns off the line-binding flag in the TaggedHolder singleton, then posts
 * "default" to the login view model's bindState.
 */
package app.forum

import app.bridge.TaggedHolder
import kotlinx.coroutines.CoroutineScope

class ClearLoginStateLambda(
    private val loginViewModel: AuthViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        TaggedHolder.getInstance().setBindLine(false)
        loginViewModel.bindState.postValue("default")
    }
}
