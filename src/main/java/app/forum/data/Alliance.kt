package app.forum.data

data class Alliance(
    val id: Int,
    val name: String
) {
    /**
     * Only sets flags and never clears them; "active" or an unknown status changes nothing.
     */
    fun setStatus(status: String) {
        when (status) {
            "selected" -> isSelected = true
            "inactive" -> isInactive = true
            "active" -> {} // no change
            else -> {} // no change
        }
    }

    var isSelected: Boolean = false
    var isInactive: Boolean = false
    var isLocked: Boolean = false
    var isFollowed: Boolean = false
    var isFeatured: Boolean = false
    var isHidden: Boolean = false
}
