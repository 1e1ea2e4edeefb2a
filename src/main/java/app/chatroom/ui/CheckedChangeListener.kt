/*
 * Checkbox listener for three hosts, chosen by `kind`. Kind 0 copies the checked state into the
 * room-creation view model. Kind 1 (RegisterFragment) and every other kind
 * (ThirdPartyRegisterActivity) swap the box between its filled and outline drawables and recolor a
 * label between the normal and error colors. `target` must be the type its branch casts to.
 */
package app.chatroom.ui

import android.widget.CompoundButton
import android.widget.TextView
import app.forum.ui.RegisterFragment
import androidx.core.content.res.ResourcesCompat
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ThirdPartyRegisterActivity

class CheckedChangeListener(
    private val kind: Int,
    private val target: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val host = target
        when (kind) {
            0 -> {
                val fragment = host as CreateRoomFragment
                // This uses the isChecked argument, so the LiveData receives the new state on
                // every change, whether checking or unchecking.
                fragment.viewModel.isSearchIncluded.setValue(isChecked)
                return
            }
            1 -> {
                val f = host as RegisterFragment
                if (button.isChecked) {
                    button.setButtonDrawable(R.drawable.ic_check_box_8a000000_24dp)
                    // The binding and activity must be non-null here, or !! throws.
                    val label: TextView = f.binding!!.tvUtos
                    val resources = f.activity!!.resources
                    label.setTextColor(ResourcesCompat.getColor(resources, R.color.login_text_normal, null))
                    return
                }
                // When unchecked, the outline drawable and the login_input_error color show the
                // box as not accepted.
                button.setButtonDrawable(R.drawable.ic_check_box_outline_blank_8a000000_24dp)
                val label: TextView = f.binding!!.tvUtos
                val resources = f.activity!!.resources
                label.setTextColor(ResourcesCompat.getColor(resources, R.color.login_input_error, null))
                return
            }
            else -> {
                val activity = host as ThirdPartyRegisterActivity
                if (button.isChecked) {
                    button.setButtonDrawable(R.drawable.ic_check_box_8a000000_24dp)
                    val tv = activity.bindingMain.refreshLayout
                    val resources = activity.resources
                    tv.setTextColor(ResourcesCompat.getColor(resources, R.color.login_text_normal, null))
                    // The submit button is re-evaluated only on checking; the unchecked path below
                    // never calls setupSubmitButton.
                    activity.setupSubmitButton()
                    return
                }
                button.setButtonDrawable(R.drawable.ic_check_box_outline_blank_8a000000_24dp)
                val tv2 = activity.bindingMain.refreshLayout
                val resources2 = activity.resources
                tv2.setTextColor(ResourcesCompat.getColor(resources2, R.color.login_input_error, null))
                return
            }
        }
    }
}
