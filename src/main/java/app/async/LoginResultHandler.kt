/*
 * Implements one callback whose behaviour is fixed by the type given at construction, and each
 * branch casts the incoming value to the type it expects. Failure cases show an InfoDialog and
 * leave the activity open. Facebook, Google and LINE branches bundle a token and nickname under a
 * LoginType, then start ThirdPartyRegisterActivity with request code 1003 and a slide transition.
 * Successful login results return nickname and isPhoneAuth to the caller and finish the activity.
 * The Facebook branch reads and writes the activity's flag and pendingText, and type 3 changes its
 * profileTracker.
 */
package app.async

import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.Profile
import forum.dialog.InfoDialog
import enums.LoginType
import app.gson.holder.FixedIntHolder
import app.forum.data.GoogleAccount
import app.forum.data.LineAccount
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.LoginActivity
import tw.com.ixritix.forum.activity.ThirdPartyRegisterActivity
import tw.com.ixritix.forum.api.ApiClient
import tw.com.ixritix.forum.gson.LoginStatus2
import tw.com.ixritix.forum.gson.UserResponse
import tw.com.ixritix.forum.gson.UserResponse2

// Login callbacks of LoginActivity, selected by type
class LoginResultHandler(private val activity: LoginActivity, private val type: Int) : (Any?) -> Unit {
	override fun invoke(value: Any?) {
		when (type) {
			0 -> { // login API failure code
				value as FixedIntHolder
				var message = ""
				// Only code 90003002 produces a message. Any other code leaves it blank, so no
				// dialog appears; a value of 1, for example, shows nothing.
				if (value.value == 90003002) {
					message = activity.getString(R.string.login_fail)
				}
				if (!message.isBlank()) {
					InfoDialog(activity, message).show()
				}
			}
			1 -> { // login API failure message
				value as String
				InfoDialog(activity, value).show()
			}
			2 -> { // Facebook login
				value as Boolean
				// This runs only when value is false and flag is still unset. Because flag is set
				// before the token check, a failed attempt also blocks later calls while flag
				// stays true.
				if (!value && !activity.flag) {
					activity.flag = true
					val token = AccessToken.getCurrentAccessToken()
					if (token != null) {
						// pendingText is overwritten only when a current token exists; otherwise
						// an earlier value is kept, and the next check catches null or empty.
						activity.pendingText = token.token
					}
					if (activity.pendingText == null || activity.pendingText!!.isEmpty()) {
						val message = activity.getString(R.string.login_empty_fb_access_token)
						InfoDialog(activity, message).show()
						return
					}
					val bundle = Bundle()
					bundle.putSerializable("loginBy", LoginType.FACEBOOK)
					bundle.putString("fbAccessToken", activity.pendingText)
					val profile = Profile.getCurrentProfile()
					if (profile != null) {
						// fbNickname is added only when a current profile exists.
						bundle.putString("fbNickname", profile.name)
					}
					val it = Intent()
					it.putExtras(bundle)
					it.setClass(activity, ThirdPartyRegisterActivity::class.java)
					// The registration result comes back to the activity's onActivityResult under
					// request code 1003.
					activity.startActivityForResult(it, 1003)
					activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
				}
			}
			3 -> { // stop the profile tracking
				val tracker = activity.profileTracker
				if (tracker != null && tracker.isTracking) {
					// Clearing isTracking after unregistering makes repeated calls skip this
					// block.
					val receiver = tracker.receiver as androidx.appcompat.app.q_2
					tracker.broadcastManager.unregisterReceiver(receiver)
					tracker.isTracking = false
				}
			}
			4 -> { // login result
				value as LoginStatus2
				// Login fails when isLogin is false or the userid is blank.
				if (!value.isLogin || value.user.userid.isBlank()) {
					val message = activity.getString(R.string.login_fail)
					InfoDialog(activity, message).show()
					return
				}
				val data2 = Bundle()
				data2.putString("nickname", value.user.nickname)
				data2.putBoolean("isPhoneAuth", value.user.isPhoneAuth)
				val it = Intent()
				it.putExtras(data2)
				// The result code is derived from initialLoginFrom, so the caller can tell which
				// entry point started the login.
				activity.setResult(ApiClient.getResultCode(activity.initialLoginFrom), it)
				activity.finish()
			}
			5 -> { // login result (UserResponse)
				value as UserResponse
				// Short-circuiting means user!! is reached only when hasUser() is true, but a null
				// userid still throws through userid!!.
				if (!value.hasUser() || value.user!!.userid!!.isBlank()) {
					val message = activity.getString(R.string.login_fail)
					InfoDialog(activity, message).show()
					return
				}
				val data2 = Bundle()
				data2.putString("nickname", value.user!!.nickname)
				data2.putBoolean("isPhoneAuth", value.user!!.isPhoneAuth)
				val it = Intent()
				it.putExtras(data2)
				activity.setResult(ApiClient.getResultCode(activity.initialLoginFrom), it)
				activity.finish()
			}
			6 -> { // Google login
				value as GoogleAccount
				// A null or empty idToken stops the flow before the registration screen, while
				// displayName is passed as is and may be null.
				if (value.idToken == null || value.idToken!!.isEmpty()) {
					val message = activity.getString(R.string.login_empty_google_access_token)
					InfoDialog(activity, message).show()
					return
				}
				val bundle = Bundle()
				bundle.putSerializable("loginBy", LoginType.GOOGLE)
				bundle.putString("googleIdToken", value.idToken)
				bundle.putString("googleNickname", value.displayName)
				val it = Intent()
				it.putExtras(bundle)
				it.setClass(activity, ThirdPartyRegisterActivity::class.java)
				activity.startActivityForResult(it, 1003)
				activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
			}
			7 -> { // login result (UserResponse2)
				value as UserResponse2
				// This is the same check as type 5, reading the field userId on UserResponse2.
				if (!value.hasUser() || value.user!!.userId!!.isBlank()) {
					val message = activity.getString(R.string.login_fail)
					InfoDialog(activity, message).show()
					return
				}
				val data2 = Bundle()
				data2.putString("nickname", value.user!!.nickname)
				data2.putBoolean("isPhoneAuth", value.user!!.isPhoneAuth)
				val it = Intent()
				it.putExtras(data2)
				activity.setResult(ApiClient.getResultCode(activity.initialLoginFrom), it)
				activity.finish()
			}
			else -> { // LINE login
				value as LineAccount
				// This branch handles every type outside 0 to 7, including negatives.
				if (value.accessToken == null || value.accessToken!!.isEmpty()) {
					val message = activity.getString(R.string.login_empty_line_access_token)
					InfoDialog(activity, message).show()
					return
				}
				val bundle = Bundle()
				bundle.putSerializable("loginBy", LoginType.LINE)
				bundle.putString("lineAccessToken", value.accessToken)
				// A missing profile puts a null lineNickname into the bundle.
				bundle.putString("lineNickname", value.profile?.displayName)
				val it = Intent()
				it.putExtras(bundle)
				it.setClass(activity, ThirdPartyRegisterActivity::class.java)
				activity.startActivityForResult(it, 1003)
				activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
			}
		}
	}
}
