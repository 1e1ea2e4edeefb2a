package app.async

import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PhoneAuthActivity

/**
 * The code step's button (PhoneAuthClickListener 4): checks the typed code and, when there is one,
 * hands it to the view model for verification (as PhoneAuthSubmitLambda does for the number).
 */
suspend fun showCodeStep(activity: PhoneAuthActivity) {
    activity.clearStepListeners("code")
    val code = activity.bindingMain.codeInput.text.toString().trim()
    if (code.isEmpty()) {
        activity.showMessage(activity.getString(R.string.phone_auth_error_code_empty))
        return
    }
    activity.showMessage(activity.getString(R.string.api_processing))
    activity.phoneAuthViewModel.verify(code)
}
