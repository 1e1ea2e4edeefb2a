// Stand-ins for LINE SDK's OpenChatCategory and OpenChatParameters (the create-room form), under the names the chatroom screens use.
package app.tabs

import tw.com.ixritix.forum.R

/** Stand-in for LINE SDK's OpenChatCategory: the id sent to the API and the label resource. */
enum class TabCategory(val id: Int, val resourceId: Int) {
    NotSelected(1, R.string.openchat_category_notselected),
    Game(2, R.string.openchat_category_game),
    Sports(5, R.string.openchat_category_sports),
    Other(33, R.string.openchat_category_other),
}

/** Stand-in for LINE SDK's OpenChatParameters: what the create-room request sends. */
data class ChatRoomParameters(
    val name: String,
    val description: String,
    val creatorDisplayName: String,
    val category: TabCategory,
    val isSearchable: Boolean,
)
