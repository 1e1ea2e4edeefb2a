package app.chatroom.ui

/**
 * A successful check that returns false also sets nameCheckFailed.
 */
suspend fun ChatRoomViewModel.NameCheckLambda() {
    val result = checkRoomName()
    // Flagged unless the check succeeded and returned true
    this.nameCheckFailed.value = !(result.isSuccess && result.successValue!!)
}
