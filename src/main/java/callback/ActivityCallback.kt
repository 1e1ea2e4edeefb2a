package callback

import util.ViewUtils
import tw.com.ixritix.forum.activity.LoginActivity

/**
 * The login screen's callback for its pager's forms (LoginFragment through its FocusChangeListener,
 * RegisterFragment through FocusChangeHandler): while a form field has focus the Facebook, Google
 * and LINE rows and the "or" line are hidden, so the keyboard leaves the form in view; they come
 * back when the field loses focus.
 */
class ActivityCallback(private val activity: LoginActivity) {

    fun onFocusChanged(hasFocus: Boolean) {
        val binding = activity.bindingMain
        for (view in listOf(binding.rlFacebookLogin, binding.rlGoogleLogin, binding.rlLineLogin, binding.tvOrLogin)) {
            if (hasFocus) ViewUtils.hide(view) else ViewUtils.show(view)
        }
    }
}
