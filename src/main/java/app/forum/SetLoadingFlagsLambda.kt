/*
 * Posts true to singleRows and false to loaded on MemberViewModel.
 */
package app.forum

class SetLoadingFlagsLambda(
    private val viewModel: MemberViewModel
) {
    suspend fun invoke() {
        viewModel.singleRows.postValue(true)
        viewModel.loaded.postValue(false)
    }
}
