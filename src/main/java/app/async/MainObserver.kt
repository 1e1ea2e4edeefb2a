/*
 * Dispatches LiveData changes for the main screen by kind, casting each value to the type that
 * kind expects. Kind 0 and the default kind take a Boolean and show an update or force-upgrade
 * dialog when it is true. Kinds 1 and 2 forward an Int position or a String type to the activity.
 * Kind 3 launches a reset and moves to position 0. Kind 4 refreshes mainViewModel when true, and
 * kind 5 launches notification handling for a non-empty thread list.
 */
package app.async

import android.content.DialogInterface
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import forum.dialog.DialogActionListener
import forum.dialog.ForceUpgradeDialog
import forum.dialog.InfoDialog
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.gson.ThreadListResponse

// kind selects which of the activity's observers this instance runs
class MainObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // Every cast in this method is a plain as, so a null value or one of another type
                // throws instead of being ignored.
                if (it as Boolean) {
                    val dialog = InfoDialog(activity, 0)
                    val listener = DialogActionListener(activity, 1)
                    dialog.setTitle(activity.getString(R.string.alert_dialog_update_title))
                    dialog.setMessage(activity.getString(R.string.alert_dialog_update_msg))
                    // Both buttons share one DialogActionListener instance.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), listener)
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), listener)
                    dialog.show()
                }
            }
            1 -> {
                val position = it as Int
                activity.updatePosition(position)
            }
            2 -> {
                val type = it as String
                activity.updateType(type)
            }
            3 -> {
                activity.lifecycleScope.launch {
                    MainResetCoroutine(activity).run()
                }
                // Position 0 is set directly here, outside the launched reset coroutine.
                activity.updatePosition(0)
            }
            4 -> {
                if (it as Boolean) {
                    activity.mainViewModel.refresh()
                }
            }
            5 -> {
                val response = it as ThreadListResponse
                // An empty notification list, or an answer without one (a session error), launches nothing.
                if (!response.getList().isNullOrEmpty()) {
                    activity.lifecycleScope.launch {
                        MainNotificationCoroutine(activity, response).run()
                    }
                }
            }
            else -> {
                if (it as Boolean) {
                    ForceUpgradeDialog(activity, 0).show()
                }
            }
        }
    }
}
