/*
 * Updates two MemberViewModel flags through postValue, so it can be called off the main thread.
 */
package app.forum

/**
 * Sets singleRows=true, loaded=false.
 */
class SetStatesAfterLoginLambda(private val viewModel: MemberViewModel) {
    suspend operator fun invoke() {
        viewModel.singleRows.postValue(true)
        viewModel.loaded.postValue(false)
    }
}
