/*
 * Handles the contact form's results, picked by type: 0 fills the form from the account, 1
 * confirms a sent mail, and any other type treats the value as an Int status code. The branches
 * close the loading dialog that ContactUsLoadLambda opens before the request.
 */
package app.async

import androidx.appcompat.app.AlertDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ContactUsActivity
import tw.com.ixritix.forum.gson.AccountInfo
import tw.com.ixritix.forum.gson.MailedResponse

class ContactUsCallback(private val activity: ContactUsActivity, private val type: Int) :
    (Any?) -> Unit {
    override operator fun invoke(value: Any?) {

        // The caller must pair type with a matching value, because each branch casts without
        // checking and a mismatch throws ClassCastException.
        when (type) {
            0 -> with(value as AccountInfo) {
                with(activity) {
                    loadingDialog?.dismiss()
                    // Fields are filled only for a logged-in account, and each only when its value
                    // is non-empty, so a blank value leaves the field's current text.
                    if (value.isLogin()) {
                        loadingDialog?.dismiss()
                        if (value.name.isNotEmpty()) {
                            binding.nameInput.setText(value.name)
                        }
                        if (value.tel.isNotEmpty()) {
                            binding.telInput.setText(value.tel)
                        }
                        if (value.email.isNotEmpty()) {
                            binding.emailInput.setText(value.email)
                        }
                    }
                }
            }
            1 -> (value as MailedResponse).let {
                with(activity) {
                    // When isMailed is false nothing happens here, and the loading dialog stays
                    // open.
                    if (it.isMailed) {
                        loadingDialog?.dismiss()
                        val string = getString(R.string.contact_us_thanks)
                        val builder = AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle)

                        // Confirming the thanks dialog finishes the activity.
                        builder.setMessage(
                            string
                        ).setPositiveButton(
                            getString(R.string.my_dialog_button_positive)
                        ) { _, _ ->
                            finish()
                        }
                        builder.create().show()
                    }
                }
            }
            else -> (value as Int).let {
                with(activity) {
                    // Status codes other than the two handled below are ignored, and the dialog
                    // stays as it is.
                    when (it) {
                        90002002 -> {
                            loadingDialog?.dismiss()
                        }
                        90002001 -> {
                            loadingDialog?.dismiss()
                            // The submit button gets a new ContactUsClickListener with argument 3
                            // before the retry prompt is shown.
                            binding.submitButton.setOnClickListener(
                                ContactUsClickListener(this, 3)
                            )
                            AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle).run {
                                setMessage(R.string.contact_us_please_retry)
                                setPositiveButton(
                                    getString(R.string.my_dialog_button_positive)
                                ) { dialog, _ ->
                                    dialog.cancel()
                                }
                            }.create()
                                .show()
                        }
                    }

                }
            }
        }
    }


}
