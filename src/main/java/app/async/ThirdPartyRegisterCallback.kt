/*
 * Handles results for ThirdPartyRegisterActivity, with caseIndex choosing the cast of the untyped
 * argument. Case 0 takes a ThreadDraft and either finishes with code 1003 and a bundle or shows a
 * login-failure dialog; case 1 maps an error string to a dialog; other indices apply a
 * ThreadCheckResponse to the inline message under the form. Cases 0 and 1 dismiss the progress
 * dialog first, and failure paths call setupSubmitButton.
 */
package app.async

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import forum.dialog.InfoDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ThirdPartyRegisterActivity
import tw.com.ixritix.forum.gson.ThreadCheckResponse
import tw.com.ixritix.forum.gson.ThreadDraft
import util.ViewUtils

class ThirdPartyRegisterCallback(
    val activity: ThirdPartyRegisterActivity,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val threadDraft = p1 as ThreadDraft

                activity.progressDialog?.dismiss()
                // Both name and date must be non-empty to finish; as the keys stand, the bundle's
                // nickname comes from date and picture from category.
                if (!threadDraft.name.isNullOrEmpty() && !threadDraft.date.isNullOrEmpty()) {
                    val bundle = Bundle().apply {
                        putString("nickname", threadDraft.date)
                        putString("picture", threadDraft.category)
                        putBoolean("isPhoneAuth", threadDraft.isVisible)
                    }
                    Intent().apply {
                        putExtras(bundle)
                    }.also { intent ->
                        activity.setResult(1003, intent)
                        activity.finish()
                    }
                } else {
                    InfoDialog(activity, activity.getString(R.string.login_fail)).show()
                    activity.setupSubmitButton()
                }
            }

            1 -> {
                val error = p1 as String

                activity.progressDialog?.dismiss()
                activity.setupSubmitButton()

                // Two known codes map to string resources; any other string is shown as the dialog
                // text itself.
                when (error) {
                    "default" -> InfoDialog(activity, activity.getString(R.string.login_register_fail)).show()
                    "registOkLoginFail" -> InfoDialog(activity, activity.getString(R.string.login_tp_register_ok_but_login_fail)).show()
                    else -> InfoDialog(activity, error).show()
                }
            }

            else -> {
                val response = p1 as ThreadCheckResponse

                response.description
                // The message is shown and the field focused, with the keyboard forced visible,
                // only when error is non-null and type is 2.
                if (response.error != null) {
                    if (response.type == 2) {
                        val descriptionText = response.description

                        ViewUtils.show(activity.bindingMain.emptyText.apply {
                            text = descriptionText
                        })

                        if ((activity.bindingMain.optionFour as EditText).requestFocus()) {
                            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        }
                    }
                }

                // A checked response clears and hides the message; if both conditions hold, it is
                // shown and then hidden in the same call.
                if (response.isChecked) {
                    ViewUtils.hide(activity.bindingMain.emptyText.apply {
                        text = ""
                    })
                }

                activity.setupSubmitButton()
            }

        }
    }
}
