/*
 * Applies a Facebook login status to the values held by TaggedHolder and to AuthViewModel states;
 * only a result that is both bound and logged in stores member data and posts the
 * "facebook_manual" callback.
 */
package app.forum

import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import com.google.gson.Gson
import tw.com.ixritix.forum.gson.LoginStatus2

internal suspend fun facebookLoginResultJob (result: LoginStatus2, callback: AuthViewModel) {
    // Unbound: clear the Facebook flag and end the busy state, with no error reported.
    if (!result.isBindFacebook) {
        TaggedHolder.getInstance ().setBindFacebook (false)
        callback.busyState.value = false
        return
    }

    // Bound but not logged in counts as a failure: clear the flag, set couponState and post the
    // error callback.
    if (!result.isLogin) {
        TaggedHolder.getInstance ().setBindFacebook (false)
        callback.couponState.value = true
        AppServiceHub.getInstance ().postDelayedCallback (
            "login", "error_facebook_login_failure"
        )

        return
    }

    if (!result.isLogin || !result.isBindFacebook)
        return

    with (TaggedHolder.getInstance ()) {
        setBindFacebook (true)
        setLoginData (Gson ().toJson (result.toMemberData ()))
        setPhoneAuthed (result.user.isPhoneAuth)
        if (result.user.nickname != "")
            setUserNickname (result.user.nickname)
    }

    TaggedHolder.getInstance ().putPref ("fb", "lastLoginType")
    AppServiceHub.getInstance ().postDelayedCallback (
        "login", "facebook_manual"
    )

    // The result is published last, after the login data and last login type are stored.
    callback.messageState.value = result
}
