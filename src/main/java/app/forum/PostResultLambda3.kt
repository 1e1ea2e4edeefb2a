package app.forum

import tw.com.ixritix.forum.gson.SendValidateCodeResponse

class PostResultLambda3(
    private val viewModel: PhoneAuthViewModel,
    private val result: SendValidateCodeResponse
) {
    /**
     * Only the response description reaches codeState; other fields of the result are not passed on.
     */
    operator fun invoke() {
        viewModel.codeState.postValue(result.description)
    }
}
