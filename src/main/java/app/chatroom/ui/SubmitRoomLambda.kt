/*
 * Submits a room with loading set to true, then stores either the created room or the failed
 * result.
 */
package app.chatroom.ui

import model.RoomInfo

private suspend fun ChatRoomViewModel.SubmitRoomLambda(room: RoomInfo) {
    loading.value = true
    val result = submitRoom(room)
    if (result.isSuccess) {
        createdRoom.value = result.successValue
    } else {
        createError.value = result
    }
    loading.value = false
}
