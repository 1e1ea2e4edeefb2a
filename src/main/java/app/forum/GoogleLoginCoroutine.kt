/*
 * After a Google login, records the phone-auth and Google-binding flags and builds a ThreadDraft
 * from the returned user. It then saves the login type and hands the draft to GoogleRegisterAction
 * on the main thread.
 */
package app.forum

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.ThreadDraft
import tw.com.ixritix.forum.gson.UserInfo
import tw.com.ixritix.forum.gson.UserResponse

suspend fun GoogleLoginCoroutine(viewModel: AuthViewModel, request: UserResponse) {
    // The !! throws when the response has no user, before any flag is written.
    val user: UserInfo = request.getUser()!!

    TaggedHolder.getInstance().setPhoneAuthed(user.isPhoneAuth())

    TaggedHolder.getInstance().setBindGoogle(true)

    val thread = ThreadDraft()

    thread.setName(user.getUserid())

    thread.setDate(user.getNickname())

    thread.setCategory(user.getPictures())

    thread.setVisible(user.isPhoneAuth())

    thread.setPinned(user.isManager())

    // Only this draft field is a constant; the others come from the user.
    thread.setLocked(true)

    WebNavigator.getInstance()

    // Arguments go value first and key second, as in SaveAllianceCoroutine.
    TaggedHolder.getInstance().putPref("google", "lastLoginType")

    withContext(Dispatchers.Main) { GoogleRegisterAction(viewModel, thread)() }
}
