/*
 * Routes taps on the third-party registration screen by an integer code fixed at construction: 0
 * closes the screen, 1 opens the terms URL through WebNavigator, 2 flips the terms checkbox, and
 * any other code submits. Submitting checks the chosen login type's token, validates the nickname
 * and, with the terms checked, asks for confirmation.
 */
package app.async

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.bridge.WebNavigator
import enums.LoginType
import app.chatroom.ui.ActivityDismissListener
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ThirdPartyRegisterActivity

class ThirdPartyRegisterClickListener(
    private val activity: ThirdPartyRegisterActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.run {
            when (action) {
                0 -> finish()
                1 -> WebNavigator.getInstance().openUrl(getString(R.string.url_web_utos))
                2 -> {
                    // The flag keeps the toggle from running again while it is in progress
                    if (!utosAgreed) {
                        utosAgreed = true
                        bindingMain.optionThree.run {
                            isChecked = !isChecked
                        }
                        utosAgreed = false
                    }
                }
                else -> {
                    // Clearing optionTwo's listener keeps further taps from re-entering this path
                    // while it runs.
                    bindingMain.optionTwo.setOnClickListener(null)
                    // An empty token for the selected login type shows the login error dialog and
                    // ends the tap before the nickname check.
                    if (loginBy === LoginType.FACEBOOK) {
                        if (fbAccessToken!!.isEmpty()) {
                            showLoginErrorDialog()
                            return@run
                        }
                    }
                    if (loginBy === LoginType.GOOGLE) {
                        if (googleIdToken!!.isEmpty()) {
                            showLoginErrorDialog()
                            return@run
                        }
                    }
                    if (loginBy === LoginType.LINE) {
                        if (lineAccessToken!!.isEmpty()) {
                            showLoginErrorDialog()
                            return@run
                        }
                    }
                    if (validateNickname()) {
                        if (bindingMain.optionThree.isChecked) {
                            var message = "確定使用"
                            // The nickname from getNickname goes between the opening phrase and
                            // the fixed escaped suffix.
                            message = "$message${getNickname()}\u70BA\u7BC4\u4F8B\u7AD9\u66B1\u7A31?"
                            val builder = AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle)
                            builder.setMessage(message)
                            // Both buttons use ThirdPartyRegisterClickListener2, told apart by
                            // codes 2 and 0, and the dismiss listener gets code 1.
                            builder.setNegativeButton("修改", ThirdPartyRegisterClickListener2(this, 2))
                            builder.setPositiveButton("確定", ThirdPartyRegisterClickListener2(this, 0))
                            builder.setOnDismissListener(ActivityDismissListener(this, 1))
                            // Storing the shown dialog in progressDialog is what the isShowing
                            // check below reads.
                            progressDialog = builder.show()
                        }
                    }
                    // Without the confirmation (an empty nickname, the terms unchecked) the
                    // button takes the next tap again.
                    if (progressDialog?.isShowing != true) {
                        setupSubmitButton()
                    }
                }
            }
        }
    }
}
