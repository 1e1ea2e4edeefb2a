package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.GlobalVolleyBus
import tw.com.ixritix.forum.gson.LoginStatus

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
        // dislikeIcon.
        TaggedHolder.getInstance().setPhoneAuthed(userSession.user.visible)
        TaggedHolder.getInstance().setBindFacebook(true)

        // Copies each user field one-to-one into the object handed to FacebookRegisterTask.
        val errorTask = GlobalVolleyBus().apply {
            decimalType = userSession.user.name
            error = userSession.user.date
            switchComponent = userSession.user.category
            dislikeIcon = userSession.user.visible
            groupOptions = userSession.user.pinned
            delegate = userSession.loggedIn
        }

        // the instance is fetched but not used here
        WebNavigator.getInstance()
        // Written before the switch to Main, so it is already stored when FacebookRegisterTask
        // runs.
        TaggedHolder.getInstance().putPref("fb", "lastLoginType")
        withContext(Dispatchers.Main, FacebookRegisterTask(loginViewModel, errorTask))
    }
}
