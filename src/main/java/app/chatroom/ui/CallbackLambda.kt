/*
 * Stores the receiver string as the view model's category name.
 */
package app.chatroom.ui

private fun String.CallbackLambda(viewModel: ChatRoomViewModel) {
    viewModel.categoryName.value = this
}
