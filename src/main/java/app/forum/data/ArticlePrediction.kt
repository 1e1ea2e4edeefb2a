/*
 * Pairs a match prediction with its category and row type; isInternational tests the category.
 */
package app.forum.data

import enums.ItemCategory
import enums.RowType
import tw.com.ixritix.forum.gson.MatchPrediction

data class ArticlePrediction(
    val mode: ItemCategory,
    val rowType: RowType,
    val gson: MatchPrediction
) {
    fun isInternational(): Boolean = mode == ItemCategory.International
}
