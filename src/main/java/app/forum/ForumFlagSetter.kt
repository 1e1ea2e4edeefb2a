/*
 * Sets the phone-auth view model's verifyState to true when run.
 */
package app.forum

class ForumFlagSetter(
    private val viewModel: PhoneAuthViewModel
) {
    suspend fun run() {
        viewModel.verifyState.value = true
    }
}
