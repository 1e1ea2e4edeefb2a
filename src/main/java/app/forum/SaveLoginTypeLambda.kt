/*
 * Records a Facebook binding: it sets the phone-auth and Facebook-binding flags in TaggedHolder,
 * copies user fields from the LoginStatus into a ThreadDraft, calls putPref with "fb" and
 * "lastLoginType", and hands the draft to FacebookRegisterTask on the Main dispatcher.
 */
package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.LoginStatus
import tw.com.ixritix.forum.gson.ThreadDraft

class SaveLoginTypeLambda(
    private val loginViewModel: AuthViewModel,
    private val userSession: LoginStatus
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {
        // The phone-auth flag comes from user.isPhoneAuth, the same value later copied into
        // the draft's visible.
        TaggedHolder.getInstance().setPhoneAuthed(userSession.user.isPhoneAuth)
        TaggedHolder.getInstance().setBindFacebook(true)

        // The draft's fields serve as carriers: name holds the user id, date the nickname,
        // category the pictures, pinned the manager flag and locked the login flag.
        val errorTask = ThreadDraft().apply {
            name = userSession.user.userId
            date = userSession.user.nickname
            category = userSession.user.pictures
            visible = userSession.user.isPhoneAuth
            pinned = userSession.user.isManager
            locked = userSession.isLoggedIn
        }

        // the instance is fetched but not used here
        WebNavigator.getInstance()
        TaggedHolder.getInstance().putPref("fb", "lastLoginType")
        // Comes last, so both flags and the preference are already written when the task runs on
        // Main.
        withContext(Dispatchers.Main, FacebookRegisterTask(loginViewModel, errorTask))
    }
}
