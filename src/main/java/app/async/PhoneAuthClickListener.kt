/*
 * Routes taps on the phone authentication screen by an integer code fixed when the listener is
 * built. Code 0 calls PhoneAuthActivity.handleAction, 1 and 3 start suspending tasks, 2 handles
 * leaving the screen, and any other code launches showCodeStep. The suspending work runs in the
 * activity's lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package app.async

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogActions
import app.login.ui.LoginDialogActions
import util.ViewUtils
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PhoneAuthActivity

class PhoneAuthClickListener(
    private val activity: PhoneAuthActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.run {
            when (action) {
                0 -> PhoneAuthActivity.handleAction(activity)
                1 -> lifecycleScope.launch { PhoneAuthNumberSlideTask(activity).run() }
                2 -> {
                    val rlCodePhoneAuth: RelativeLayout = bindingMain.rlCodePhoneAuth
                    // While the code step is on screen, leaving needs a confirmation
                    if (ViewUtils.isVisible(rlCodePhoneAuth)) {
                        // The leave prompt uses a centered-text dialog style; its negative button
                        // goes to DialogActions(3) and its positive button to LoginDialogActions
                        // with code 4 and the activity.
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(activity, R.style.MaterialDesignTextCenterDialogStyle)
                        builder.setMessage(getString(R.string.phone_auth_do_leave))
                        builder.setNegativeButton("取消", DialogActions(3))
                        builder.setPositiveButton("離開", LoginDialogActions(4, activity))
                        builder.show()
                    } else {
                        // When the code step is not showing, leaving closes the activity with no
                        // prompt.
                        finish()
                    }
                }
                3 -> lifecycleScope.launch { PhoneAuthSubmitLambda(activity)() }
                else -> lifecycleScope.launch { showCodeStep(activity) }
            }
        }
    }
}
