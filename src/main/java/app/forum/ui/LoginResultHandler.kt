/*
 * Dispatches results for a register screen by branch. Branches 0 to 2 handle server checks of the
 * nickname, user ID and password, 3 handles a registration failure message, and any other value
 * handles the login response. A failure message or a rejected login dismisses the submit dialog,
 * rebinds the submit button to a fresh ClickHandler and shows a message. A successful login logs
 * an event, returns the nickname, picture and phone-auth flag to the calling activity, and
 * finishes it.
 */
package app.forum.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import app.ixritix.dispatch.Dispatcher
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.ApiClient
import tw.com.ixritix.forum.gson.FollowCheckResponse
import tw.com.ixritix.forum.gson.LoginResponse2
import tw.com.ixritix.forum.gson.PostCheckResponse
import tw.com.ixritix.forum.gson.ThreadCheckResponse

class LoginResultHandler(
    val loginScreen: RegisterFragment,
    val branch: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val r = arg as ThreadCheckResponse
                // A type 2 error hands the server's description to the field by name. Otherwise a
                // checked result clears the field's error, and anything else leaves the field
                // alone. The user ID and password branches follow the same rule.
                if (r.error != null && r.type == 2) {
                    RegisterFragment.restoreFieldValue(loginScreen, "nickname", r.description)
                } else if (r.isChecked) {
                    RegisterFragment.resetFieldError(loginScreen, "nickname")
                }
            }
            1 -> {
                val r = arg as FollowCheckResponse
                if (r.error != null && r.type == 2) {
                    RegisterFragment.restoreFieldValue(loginScreen, "userid", r.description)
                } else if (r.isChecked) {
                    RegisterFragment.resetFieldError(loginScreen, "userid")
                }
            }
            2 -> {
                val r = arg as PostCheckResponse
                if (r.error != null && r.type == 2) {
                    RegisterFragment.restoreFieldValue(loginScreen, "password", r.description)
                } else if (r.isChecked) {
                    RegisterFragment.resetFieldError(loginScreen, "password")
                }
            }
            3 -> {
                val msg = arg as String?
                if (msg != null && msg.length > 0) {
                    loginScreen.submitDialog?.dismiss()
                    // The old listener is cleared and replaced so the button can be submitted
                    // again.
                    loginScreen.binding!!.buttonSubmitRegister.setOnClickListener(null)
                    loginScreen.binding!!.buttonSubmitRegister.setOnClickListener(ClickHandler(loginScreen, 4))
                    // The literal "default" maps to the generic registration-failure string; any
                    // other text is shown as it is.
                    when (msg) {
                        "default" ->
                            loginScreen.showMessageDialog(
                                loginScreen.getString(R.string.login_register_fail)
                            )
                        else -> loginScreen.showMessageDialog(msg)
                    }
                }
            }
            else -> onAuthSuccess(arg)
        }
    }

    private fun onAuthSuccess(arg: Any?) {
        val user = arg as LoginResponse2
        Dispatcher.getInstance().logEvent(
            loginScreen.getString(R.string.log_action_register),
            loginScreen.getString(R.string.log_remark_ixritix)
        )
        loginScreen.submitDialog?.dismiss()
        // A rejected login has still logged the register event above.
        if (!user.isLogin) {
            loginScreen.showMessageDialog(loginScreen.getString(R.string.login_fail))
            loginScreen.binding!!.buttonSubmitRegister.setOnClickListener(null)
            loginScreen.binding!!.buttonSubmitRegister.setOnClickListener(ClickHandler(loginScreen, 4))
            return
        }
        // Without a stored value, loginFrom is 0. ApiClient turns the chosen source into the
        // activity's result code.
        var loginFrom = (TaggedHolder.getInstance().preferences as SharedPreferences).getInt("loginFrom", 0)
        val pendingCode = RegisterFragment.pendingCode!!
        // These pending codes replace the stored login source
        if (pendingCode == 1000002 || pendingCode == 1000001 || pendingCode == 1000003) {
            loginFrom = RegisterFragment.pendingCode!!
        }
        val bundle = Bundle()
        bundle.putString("nickname", user.user.nickname)
        bundle.putString("picture", user.user.pictures)
        bundle.putBoolean("isPhoneAuth", user.user.isPhoneAuth)
        val intent = Intent().putExtras(bundle)
        loginScreen.activity!!.setResult(ApiClient.getResultCode(loginFrom), intent)
        loginScreen.activity!!.finish()
    }
}
