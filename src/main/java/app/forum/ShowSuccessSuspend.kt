/*
 * Sets the view model's likeState to true and does nothing else.
 */
package app.forum

suspend fun showSuccessSuspend(viewModel: ForumViewModel2) {
    viewModel.likeState.value = true
}
