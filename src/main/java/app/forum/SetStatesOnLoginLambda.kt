package app.forum

/**
 * Sets singleStats=true, loaded=false.
 */
class SetStatesOnLoginLambda(private val viewModel: KillerViewModel) {
    /**
     * Differs from SetStatesAfterLoginLambda only by setting singleStats instead of singleRows.
     */
    suspend operator fun invoke() {
        viewModel.singleStats.k(true)
        viewModel.loaded.k(false)
    }
}
