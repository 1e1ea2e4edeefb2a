/*
 * Submits the phone number typed on the phone-auth screen. It first clears the phone step's
 * listeners, then rejects a blank entry with an error message. Otherwise it shows a processing
 * message and hands the number to the view model.
 */
package app.async

import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PhoneAuthActivity

/**
 * 檢查輸入的手機號碼，不為空時交給 ViewModel 送出。
 */
class PhoneAuthSubmitLambda(val activity: PhoneAuthActivity) {
    suspend operator fun invoke() {
        activity.clearStepListeners("phone")
        // Because of the trim, input made only of spaces counts as empty.
        val phone = activity.bindingMain.phoneInput.text.toString().trim()
        if (phone.isEmpty()) {
            activity.showMessage(activity.getString(R.string.phone_auth_error_phone_empty))
            return
        }
        activity.showMessage(activity.getString(R.string.api_processing))
        activity.phoneAuthViewModel.submitPhone(phone)
    }
}
