/*
 * Marks the member view model as loading and not yet loaded.
 */
package app.forum

class SetLoadingLambda(
    private val viewModel: MemberViewModel
) {
    operator fun invoke() {
        viewModel.loading.postValue(true)
        viewModel.loaded.postValue(false)
    }
}
