package app.login.ui

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import forum.dialog.InfoDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.LoginActivity

/**
 * The Facebook login's outcome on the login screen (registered on LoginManager with the screen's
 * CallbackManager): the access token goes on to the forum's Facebook login; a failure is shown.
 */
class LoginFacebookCallback(private val activity: LoginActivity) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        activity.loginWithFacebook(result.accessToken.token)
    }

    override fun onCancel() {
        // The member closed Facebook's screen: the login screen stays as it was.
    }

    override fun onError(error: FacebookException) {
        InfoDialog(activity, activity.getString(R.string.log_remark_login_error_facebook_login_failure)).show()
    }
}
