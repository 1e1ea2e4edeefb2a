/*
 * Clears the Facebook-binding flag in TaggedHolder, then sets bindState to "default" with setValue
 * rather than postValue, unlike ClearLoginStateLambda.
 */
package app.forum

import app.bridge.TaggedHolder
import kotlinx.coroutines.CoroutineScope

class ResetLoginStateLambda(
    private val loginViewModel: AuthViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        TaggedHolder.getInstance().setBindFacebook(false)
        loginViewModel.bindState.setValue("default")
    }
}
