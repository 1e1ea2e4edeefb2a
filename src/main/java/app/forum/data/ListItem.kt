package app.forum.data

/**
 * One picked image of the post form; index is the image's position, shared with its view id.
 */
data class ListItem(val index: Int)
