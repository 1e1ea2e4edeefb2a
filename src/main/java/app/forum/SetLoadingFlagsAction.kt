/*
 * Puts the member view model into a loading state by setting loading to true and loaded to false.
 */
package app.forum

class SetLoadingFlagsAction(
    private val viewModel: MemberViewModel
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        viewModel.loaded.value = false
    }
}
