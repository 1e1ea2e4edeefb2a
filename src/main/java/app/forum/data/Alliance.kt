/*
 * Holds one board's id and name with display flags that applyStatus and callers set after
 * construction.
 */
package app.forum.data

data class Alliance(
    @JvmField val allianceId: Int,
    val name: String
) {
    /**
     * Only ever sets a flag to true; an unknown status changes nothing.
     */
    fun applyStatus(status: String) {
        when (status) {
            "selected" -> isSelected = true
            "inactive" -> isInactive = true
            "active" -> {} // no change
            else -> {} // no change
        }
    }

    /** The board's name as the chooser buttons show it. */
    val allianceName: String get() = name

    /**
     * These body flags lie outside data-class equality and copy.
     */
    @JvmField var isSelected: Boolean = false
    @JvmField var isInactive: Boolean = false
    @JvmField var isLocked: Boolean = false
    @JvmField var isFollowed: Boolean = false
    @JvmField var isFeatured: Boolean = false
    @JvmField var isHidden: Boolean = false
}
