/*
 * Posts the auth response's description to the phone-auth view model's codeState.
 */
package app.forum

import tw.com.ixritix.forum.gson.AuthResponse

class ResultPostLambda(private val viewModel: PhoneAuthViewModel, private val payload: AuthResponse) {

    operator fun invoke() {
        viewModel.codeState.postValue(payload.description)
    }
}
