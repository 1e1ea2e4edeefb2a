/*
 * Sets singleStats and clears loaded, just as clearAccountSuspend's exception path does.
 */
package app.forum

suspend fun resetLoadingState(viewModel: MemberViewModel) {
    viewModel.singleStats.value = true
    viewModel.loaded.value = false
}
