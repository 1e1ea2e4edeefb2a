package app.forum.data

import enums.ItemCategory
import enums.RowType
import tw.com.ixritix.forum.gson.MatchPredictionCard

data class MemberPrediction(
    val mode: ItemCategory,
    val rowType: RowType,
    val gson: MatchPredictionCard
) {
    /**
     * True only for ItemCategory.International; other modes give false.
     */
    fun isInternational(): Boolean = mode == ItemCategory.International

    /** The names the prediction table adapter reads the row by. */
    val predictionRowType: RowType get() = rowType
    val predictionGson: MatchPredictionCard get() = gson
}
