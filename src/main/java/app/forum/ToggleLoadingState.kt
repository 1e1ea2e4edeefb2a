/*
 * Posts loading true and loaded false to the MemberViewModel.
 */
package app.forum

class ToggleLoadingState(
    private val viewModel: MemberViewModel
) {

    suspend fun run() {
        viewModel.loading.postValue(true)
        viewModel.loaded.postValue(false)
    }
}
