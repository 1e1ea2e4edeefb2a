/*
 * Pairs one AllianceStats payload with its category and row type.
 */
package app.forum.data

import enums.ItemCategory
import enums.RowType
import tw.com.ixritix.forum.gson.AllianceStats

class PredictionEntry(
    val mode: ItemCategory,
    val rowType: RowType,
    val gson: AllianceStats
)
