package app.forum.listener

import android.view.View
import app.forum.ui.LoginFragment

/**
 * The login form's fields' focus listener (kind 3): tells the login screen's callback, as
 * FocusChangeHandler does for the registration form.
 */
class FocusChangeListener(val kind: Int, val owner: LoginFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        owner.activityCallback?.onFocusChanged(hasFocus)
    }
}
