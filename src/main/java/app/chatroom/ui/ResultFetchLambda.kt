/*
 * Delegates the room name check to the view model's repository and returns its result.
 */
package app.chatroom.ui

internal suspend fun ChatRoomViewModel.ResultFetchLambda() = repository.checkRoomName()
