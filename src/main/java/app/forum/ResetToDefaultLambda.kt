package app.forum

/**
 * Resets bindState to "default".
 */
class ResetToDefaultLambda(private val viewModel: AuthViewModel) {
    /**
     * Unlike the sibling lambdas, this is not suspending and calls j.
     */
    operator fun invoke() {
        viewModel.bindState.setValue("default")
    }
}
