/*
 * Asks the API service to send a verification code to the phone number and reports the outcome on
 * the main dispatcher. SetFlagLambda2 runs when there is no error and a code was sent.
 * PostResultLambda3 receives the response when it carries an error. VerifyCodeErrorPost runs on
 * any exception.
 */
package app.forum

import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.gson.SendValidateCodeResponse

internal suspend fun requestTask(interactor: PhoneAuthViewModel, phone: String) {
    try {
        ForumApiService.isRefreshing
        val phoneResponse =
            ApiProvider.getService().applyVerification(phone) as Response<SendValidateCodeResponse>
        // An unsuccessful HTTP status or a null body returns silently, leaving the view model
        // untouched.
        if (!phoneResponse.isSuccessful) return
        val sendValidateCodeResponse = phoneResponse.body() ?: return
        if (sendValidateCodeResponse.error == null) {
            // No error but sendValidateCode false also reports nothing.
            if (sendValidateCodeResponse.sendValidateCode) {
                withContext(Dispatchers.Main) {
                    SetFlagLambda2(interactor)()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                PostResultLambda3(interactor, sendValidateCodeResponse)()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            VerifyCodeErrorPost(interactor).run()
        }
    }
}
