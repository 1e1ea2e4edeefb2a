/*
 * Handles the settings screen's clicks by action code. 0 closes the screen and 1 opens password
 * settings. 2 to 4 open the system notification settings for the app or for one of two channels,
 * and 5 opens the contact screen for account deletion. Any other code logs out: it signs out of
 * each social provider the user is logged in with, clears the login data held by TaggedHolder,
 * logs out through AuthManager, resets the ControllerState and closes the screen. The
 * ControllerState is created lazily on the activity and also keeps the Google sign-in client and
 * LineLoginManager between uses.
 */
package app.async

import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.view.View
import com.facebook.login.LoginManager
import app.task.ControllerState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.bridge.AppServiceHub
import app.bridge.LineLoginManager
import app.bridge.LogoutTask
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.LoginIntentService
import tw.com.ixritix.forum.activity.ContactUsActivity
import tw.com.ixritix.forum.activity.PasswordSettingsActivity
import tw.com.ixritix.forum.activity.SettingsActivity
import tw.com.ixritix.forum.api.AuthManager

/**
 * SettingsActivity 的通用 OnClickListener。透過 [action] 分派點擊行為。
 */
class SettingsClickListener(
    private val activity: SettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()

            1 -> {
                activity.startActivity(
                    Intent().setClass(activity, PasswordSettingsActivity::class.java)
                )
                // Zero enter and exit animations make the switch to the password screen instant.
                activity.overridePendingTransition(0, 0)
                AppServiceHub.getInstance()
                    .postDelayedCallback("settingPage", "resetPassword")
            }

            2 -> {
                AuthManager.getInstance().setActionLog("settingPage", "open_phone_system_setting")
                val intent = Intent()
                // The system settings page is started in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // EXTRA_APP_PACKAGE points the system page at this app's own notification
                // settings.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivity(intent)
            }

            3 -> {
                AuthManager.getInstance().setActionLog("settingPage", "open_phone_system_setting_channel_tracing")
                val tag = Intent()
                tag.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                tag.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                // Opens the settings page of this app's postArticle_channel notification channel
                // only.
                tag.putExtra(Settings.EXTRA_CHANNEL_ID, "postArticle_channel")
                tag.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivity(tag)
            }

            4 -> {
                AuthManager.getInstance().setActionLog("settingPage", "open_phone_system_setting_channel_reply")
                val reply = Intent()
                reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reply.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                // Same as the previous branch, but for the replyArticle_channel notification
                // channel.
                reply.putExtra(Settings.EXTRA_CHANNEL_ID, "replyArticle_channel")
                reply.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivity(reply)
            }

            5 -> {
                AppServiceHub.getInstance()
                    .postDelayedCallback("settingPage", "deleteAccount")
                val deleteIntent = Intent()
                // Marks the launch with from=SETTINGS_ACTIVITY for ContactUsActivity to read.
                deleteIntent.putExtra("from", "SETTINGS_ACTIVITY")
                deleteIntent.setClass(activity, ContactUsActivity::class.java)
                activity.startActivity(deleteIntent)
                activity.overridePendingTransition(0, 0)
            }

            else -> {
                // The state is created on first use and kept on the activity, so every later step
                // shares one instance.
                if (activity.controllerState == null) {
                    activity.controllerState = ControllerState(activity)
                }
                val prefMgr = activity.controllerState!!
                // When the state is active, a running tracker on the login service is stopped 1500
                // ms later. The handler is made on demand, and Handler() binds to the calling
                // thread's looper, the main thread for a click.
                if (prefMgr.active) {
                    (prefMgr.service as LoginIntentService?)?.let { svc ->
                        if (svc.handler == null) svc.handler = Handler()
                        svc.handler?.postDelayed({
                            svc.apiService?.let { token -> if (token.isTracking) token.stopTracking() }
                        }, 1500)
                    }
                }
                if (WebNavigator.isFacebookLogin()) {
                    // This clears the Facebook session held by the Facebook SDK.
                    LoginManager.getInstance().logOut()
                    (prefMgr.service as LoginIntentService?)?.let { svc ->
                        svc.apiService?.let { token ->
                            if (token.isTracking) {
                                // The Facebook path stops a running tracker at once, unlike the
                                // delayed stop above.
                                token.stopTracking()
                            }
                        }
                    }
                }
                if (WebNavigator.isGoogleLogin()) {
                    // Google sign-out is skipped when the state has no context. The client is
                    // built once with default sign-in options and cached in articleConfig.
                    prefMgr.context?.let { ctx ->
                        if (prefMgr.articleConfig == null) {
                            prefMgr.articleConfig = GoogleSignIn.getClient(
                                ctx,
                                GoogleSignInOptions.DEFAULT_SIGN_IN
                            )
                        }
                        prefMgr.articleConfig!!.signOut()
                    }
                }
                if (WebNavigator.isLineLogin()) {
                    // LINE logout also needs the context. Its manager is created once, and
                    // LogoutTask runs on the IO dispatcher in a new scope not tied to the
                    // activity, so it may still be running after finish().
                    prefMgr.context?.let { ctx ->
                        if (prefMgr.lineLoginManager == null) {
                            prefMgr.lineLoginManager = LineLoginManager(ctx)
                        }
                        val manager = prefMgr.lineLoginManager!!
                        val cx = prefMgr.context!!
                        CoroutineScope(Dispatchers.IO).launch {
                            LogoutTask(manager, cx).run()
                        }
                    }
                }
                // Local login data is cleared whichever provider was used, since no step above
                // returns early.
                TaggedHolder.getInstance().setUserNickname("")
                TaggedHolder.getInstance().setPhoneAuthed(false)
                TaggedHolder.getInstance().setBindFacebook(false)
                TaggedHolder.getInstance().setBindGoogle(false)
                TaggedHolder.getInstance().setBindLine(false)
                TaggedHolder.getInstance().clearLoginData()
                // The stored user id, password and last login type entries are each written with
                // an empty string.
                TaggedHolder.getInstance().putPref(
                    "",
                    "login_userid"
                )
                TaggedHolder.getInstance().putPref(
                    "",
                    "login_passwd"
                )
                TaggedHolder.getInstance().putPref(
                    "",
                    "lastLoginType"
                )
                AppServiceHub.getInstance()
                    .postDelayedCallback("settingPage", "logout")
                // The server ends the session too, so the next login check finds none.
                AuthManager.getInstance().logout()
                if (activity.controllerState == null) {
                    activity.controllerState = ControllerState(activity)
                }
                // All provider sign-outs have been started by this point; the shared state is then
                // reset and the settings screen closes.
                activity.controllerState!!.reset()
                activity.finish()
            }
        }
    }
}
