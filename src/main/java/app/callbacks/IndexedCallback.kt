package app.callbacks

import androidx.lifecycle.Observer
import app.forum.ui.LoginFragment
import app.forum.ui.LoginPageClickListener
import tw.com.ixritix.forum.R

/**
 * LoginFragment's observer of a refused password login (kind 18, on AuthViewModel's registerState:
 * the server's error "0402" or "all"): shows the failure and gives the submit button back.
 */
class IndexedCallback(val kind: Int, val owner: LoginFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        owner.showMessageDialog(owner.getString(R.string.login_fail))
        owner.binding.buttonSubmit.setOnClickListener(null)
        owner.binding.buttonSubmit.setOnClickListener(LoginPageClickListener(owner, 0))
    }
}
