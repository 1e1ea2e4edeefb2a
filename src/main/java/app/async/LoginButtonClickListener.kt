/*
 * Handles the login screen's buttons, each listener fixed to one mode at construction. Facebook,
 * LINE and Google each start their own sign-in flow, and most paths log which pager page the click
 * came from. LINE and Google results come back to the activity through startActivityForResult,
 * each under its own request code.
 */
package app.async

import android.content.pm.PackageManager
import app.bridge.AppServiceHub
import android.view.View
import com.facebook.AccessToken
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import java.util.Arrays
import tw.com.ixritix.forum.activity.LoginActivity

// Click handler of the login screen: mode 0 closes it, 1 logs in with Facebook, 2 with LINE, others with Google
class LoginButtonClickListener(
        private val activity: LoginActivity,
        private val mode: Int
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        // Mode 0 closes the screen. Mode 1 uses Facebook and mode 2 uses LINE. Any other value,
        // negative ones included, falls through to Google.
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val loginManager = LoginManager.getInstance()
                val accessToken = AccessToken.getCurrentAccessToken()
                // A token that exists and has not expired skips the SDK login. Its string goes
                // straight to loginViewModel, and that call is skipped while loginViewModel is
                // null.
                if (accessToken == null || accessToken.isExpired) {
                    // Fire an event to collect the behavior
                    when (activity.bindingMain.viewpagerLogin.currentItem) {
                        0 -> AppServiceHub.getInstance().postDelayedCallback("clickLoginPageFunction", "click_facebook_login")
                        1 -> AppServiceHub.getInstance().postDelayedCallback("clickRegisterPageFunction", "click_facebook_login")
                    }

                    // If the Facebook app is installed, use it for login
                    val packageInfo = try {
                        // getPackageInfo throws NameNotFoundException when the Facebook app is
                        // missing. Its result is discarded, so only whether it threw picks the
                        // behavior, despite the name packageInfo.
                        activity.packageManager.getPackageInfo("com.facebook.katana", 0)
                        LoginBehavior.NATIVE_WITH_FALLBACK
                    } catch (e: PackageManager.NameNotFoundException) {
                        LoginBehavior.WEB_ONLY
                    }
                    loginManager.setLoginBehavior(packageInfo)
                    // "rerequest" makes Facebook ask again for permissions the user declined
                    // before.
                    loginManager.setAuthType("rerequest")

                    val permissions = listOf("public_profile")
                    loginManager.logInWithReadPermissions(activity, permissions)
                } else {
                    activity.loginViewModel?.loginWithFacebook(activity.loginFrom, accessToken.token)
                }
            }
            2 -> {
                // Set extra configs
                val authenticationParams = LineAuthenticationParams.Builder()
                    .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT))
                    .build()

                // Launch the LINE login page
                val loginIntent = LineLoginApi.getLoginIntent(
                    activity.lineLogin.mContext, "YOUR_LINE_CHANNEL_ID", authenticationParams
                )
                // The request code lets the activity's result handling tell a LINE login apart
                // from a Google one.
                activity.startActivityForResult(loginIntent, activity.REQUEST_LINE_LOGIN)

                // Fire an event to collect the behavior
                if (activity.bindingMain.viewpagerLogin.currentItem == 0) AppServiceHub.getInstance().postDelayedCallback("clickLoginPageFunction", "click_line_login")
                else if (activity.bindingMain.viewpagerLogin.currentItem == 1) AppServiceHub.getInstance().postDelayedCallback("clickRegisterPageFunction", "click_line_login")
            }
            else -> {
                // Launch the Google login page
                val intent = activity.googleLogin.signInIntent
                // Unlike the Facebook path, Google and LINE log the click after launching the
                // login screen, not before.
                activity.startActivityForResult(intent, activity.REQUEST_GOOGLE_LOGIN)

                // Fire an event to collect the behavior
                if (activity.bindingMain.viewpagerLogin.currentItem == 0) AppServiceHub.getInstance().postDelayedCallback("clickLoginPageFunction", "click_google_login")
                else if (activity.bindingMain.viewpagerLogin.currentItem == 1) AppServiceHub.getInstance().postDelayedCallback("clickRegisterPageFunction", "click_google_login")
            }
        }
    }
}
