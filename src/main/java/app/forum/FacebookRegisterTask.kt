package app.forum

import app.bridge.AppServiceHub
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.gson.ThreadDraft

/**
 * A Facebook registration that logged the new member in (SaveLoginTypeLambda runs it on Main):
 * logs the event and hands the member to the registration screen through flagState.
 */
class FacebookRegisterTask(
    private val viewModel: AuthViewModel,
    private val member: ThreadDraft
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppServiceHub.getInstance().postDelayedCallback("register", "facebook_register")
        viewModel.flagState.value = member
    }
}
