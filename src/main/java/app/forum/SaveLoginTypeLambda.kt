package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.LoginStatus
import tw.com.ixritix.forum.gson.ThreadDraft

/**
 * Stores the Facebook login result in preferences, then runs FacebookRegisterTask on Main with the
 * user's fields.
 */
class SaveLoginTypeLambda(
    private val loginViewModel: AuthViewModel,
    private val userSession: LoginStatus
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        // The phone-auth flag comes from user.visible, the same value later copied into
        // the draft's visible.
        TaggedHolder.getInstance().setPhoneAuthed(userSession.user.visible)
        TaggedHolder.getInstance().setBindFacebook(true)

        // Copies each user field one-to-one into the object handed to FacebookRegisterTask.
        val errorTask = ThreadDraft().apply {
            name = userSession.user.name
            date = userSession.user.date
            category = userSession.user.category
            visible = userSession.user.visible
            pinned = userSession.user.pinned
            locked = userSession.loggedIn
        }

        // the instance is fetched but not used here
        WebNavigator.getInstance()
        // Written before the switch to Main, so it is already stored when FacebookRegisterTask
        // runs.
        TaggedHolder.getInstance().putPref("fb", "lastLoginType")
        withContext(Dispatchers.Main, FacebookRegisterTask(loginViewModel, errorTask))
    }
}
