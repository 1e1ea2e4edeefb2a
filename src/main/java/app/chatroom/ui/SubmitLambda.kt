/*
 * Creates a room through the view model's repository and returns the repository's result.
 */
package app.chatroom.ui

import model.RoomInfo

internal suspend fun ChatRoomViewModel.SubmitLambda(room: RoomInfo) = repository.createRoom(room)
