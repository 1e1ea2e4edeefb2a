/*
 * Like the singleRows variant but sets singleStats; loaded is still reset to false.
 */
package app.forum

/**
 * Sets singleStats=true, loaded=false.
 */
class SetStatesOnLoginLambda(private val viewModel: MemberViewModel) {
    suspend operator fun invoke() {
        viewModel.singleStats.postValue(true)
        viewModel.loaded.postValue(false)
    }
}
