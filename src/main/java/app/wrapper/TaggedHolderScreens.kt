package app.wrapper

import android.widget.Button
import android.widget.Toast
import app.forum.ui.LoginFragment
import app.forum.ui.MemberRecordsFragment2
import de.MemberRecordsPageEnum
import de.KillerPeriod

// The screen members TaggedHolder's app cases read, under the names of the version it was written for,
// on the screens the build has (MemberRecordsFragment2, LoginFragment).

/** The records page shown (its ordinal picks how the alliance switch reloads). */
val MemberRecordsFragment2.recordType: MemberRecordsPageEnum get() = page
val MemberRecordsFragment2.memberId: String get() = userId
val MemberRecordsFragment2.recordFilter: KillerPeriod get() = selectedPeriod

/** Drops the rows of the previous alliance before the reload. */
fun MemberRecordsFragment2.clearRecords() {
    memberViewModel.rowCache = ArrayList()
}

val LoginFragment.loadingDialog: androidx.appcompat.app.AlertDialog? get() = progressDialog

fun LoginFragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** The login button of the login form. */
val ui.binding.PlayerSearchBinding.loginButton: Button get() = buttonSubmit

/** Stores [value] under [key] in the preferences singleton (the token task writes strings and longs). */
fun app.bridge.TaggedHolder.put(value: Any, key: String) {
    when (value) {
        is Long -> putPref(value, key)
        is Int -> putPref(value, key)
        is Boolean -> putPref(value, key)
        else -> putPref(value.toString(), key)
    }
}

/** A login reply is a success when it logged the member in. */
fun tw.com.ixritix.forum.gson.LoginResponse.isSuccess(): Boolean = isLogin

/** The member's picture (the avatar url). */
fun tw.com.ixritix.forum.gson.UserInfo2.getPicture(): String? = avatarUrl

/** The API side of the login; where the login was opened from is the fragment's loginFrom. */
val network.ApiProvider.client: network.ApiProvider get() = this
val LoginFragment.loginFrom: Int get() = loginType
