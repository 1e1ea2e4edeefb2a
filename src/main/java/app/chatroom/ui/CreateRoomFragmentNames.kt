package app.chatroom.ui

/** The length counter under the name ChatRoomFieldObserver uses. */
fun CreateRoomFragment.formatLengthCount(id: Int, text: String): String = formatLengthCounter(id, text)
