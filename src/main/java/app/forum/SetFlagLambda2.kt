/*
 * Sets the phone-auth view model's errorState to true through postValue.
 */
package app.forum

class SetFlagLambda2(private val viewModel: PhoneAuthViewModel) {
    operator fun invoke() {
        viewModel.errorState.postValue( true )
    }
}
