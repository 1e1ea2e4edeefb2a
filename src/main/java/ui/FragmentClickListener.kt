package ui

import android.view.View
import app.forum.ui.LoginFragment
import app.forum.ui.LoginPageClickListener

/** LoginFragment's clicks as the login-result observer re-arms them: kind 4 is the login button (submit). */
class FragmentClickListener(private val fragment: LoginFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 4) LoginPageClickListener(fragment, 0).onClick(v)
    }
}
