/*
 * With type 0, each focus change goes to the register screen's shared callback, if one is set.
 * Other types post a text-field event on every change, whether focus is gained or lost.
 */
package app.forum.ui

import android.view.View

class FocusChangeHandler(
    val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                run {
                    RegisterFragment.Companion.sharedCallback?.onFocusChanged(hasFocus)
                }
            }
            else -> {
                run {
                    app.bridge.AppServiceHub.getInstance().postDelayedCallback("userSearch", "click_textField")
                }
            }
        }
    }
}
