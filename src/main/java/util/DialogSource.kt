package util

import enums.ItemCategory

/** The market labels that killer badge titles start with. */
object DialogSource {

    @JvmStatic
    fun labelOf(category: ItemCategory): String = when (category) {
        ItemCategory.International -> "國際"
        ItemCategory.SportsLottery -> "運彩"
        ItemCategory.None -> ""
    }
}
