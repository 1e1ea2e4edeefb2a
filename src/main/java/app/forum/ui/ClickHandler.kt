/*
 * A single click listener serves the register screen, and the type code picks the action. 0
 * toggles the terms checkbox, 1 opens the terms page and 2 submits. 3 reports a login click and
 * moves the shared pager to page 0.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import tw.com.ixritix.forum.R

class ClickHandler(
    val fragment: RegisterFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // isProcessing stays true while the checkbox is flipped, so any code that checks
                // the flag during that change sees it set.
                if (!fragment.isProcessing) {
                    fragment.isProcessing = true
                    fragment.binding!!.checkboxUtos.isChecked = !fragment.binding!!.checkboxUtos.isChecked
                    fragment.isProcessing = false
                }
            }
            1 -> {
                WebNavigator.getInstance().openUrl(fragment.getString(R.string.url_web_utos))
            }
            2 -> {
                fragment.submitRegistration()
            }
            3 -> {
                AppServiceHub.getInstance().postDelayedCallback(
                    "clickRegisterPageFunction",
                    "click_iWantLogin"
                )
                RegisterFragment.Companion.viewPager?.setCurrentItem(0)
            }
            else -> {
                // Any type other than 0 to 3 also submits the registration.
                fragment.submitRegistration()
            }
        }
    }
}
