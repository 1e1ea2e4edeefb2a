// Stand-in for LINE SDK's OpenChatRoomInfo: the created room's id and URL.
package model

data class RoomInfo(val roomId: String, val landingPageUrl: String)
