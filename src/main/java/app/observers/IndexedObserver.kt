package app.observers

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.Observer
import app.bridge.TaggedHolder
import app.forum.ui.LoginFragment
import tw.com.ixritix.forum.api.ApiClient
import tw.com.ixritix.forum.gson.LoginResponse

/**
 * LoginFragment's observer of a password login that succeeded (kind 15, on AuthViewModel's
 * logoutState): closes the processing dialog and returns nickname, picture and isPhoneAuth to the
 * screen that opened the login, under the result code of where it came from.
 */
class IndexedObserver(val kind: Int, val owner: LoginFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val response = value as LoginResponse
        owner.progressDialog?.dismiss()
        // A login source that is not one of the three known codes falls back to the stored one.
        var loginFrom = owner.loginType
        if (loginFrom != 1000001 && loginFrom != 1000002 && loginFrom != 1000003) {
            loginFrom = (TaggedHolder.getInstance().preferences as SharedPreferences).getInt("loginFrom", 0)
        }
        val bundle = Bundle()
        bundle.putString("nickname", response.user.nickname)
        bundle.putString("picture", response.user.avatarUrl)
        bundle.putBoolean("isPhoneAuth", response.user.isPhoneAuth)
        val intent = Intent().putExtras(bundle)
        owner.hostActivity?.let {
            it.setResult(ApiClient.getResultCode(loginFrom), intent)
            it.finish()
        }
    }
}
