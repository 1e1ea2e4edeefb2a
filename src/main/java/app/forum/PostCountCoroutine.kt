/*
 * Publishes the view model's current pageNumber through blockState.
 */
package app.forum

suspend fun PostCountCoroutine(viewModel: ForumViewModel2) {
    viewModel.blockState.value = viewModel.pageNumber
}
