/*
 * Wraps an untyped payload with category, row type and optional extra count for one list row.
 */
package app.forum.data

import enums.ItemCategory
import enums.RowType

class ForumRow(
    val mode: ItemCategory,
    val rowType: RowType,
    val extraCount: Int?,
    val gson: Any
) {
    fun isHeaderRow(): Boolean = rowType == RowType.HEADER
    fun isInternational(): Boolean = mode == ItemCategory.International
}
