package enums

/**
 * The market a killer record or prediction belongs to.
 */
enum class ItemCategory {
    International,
    SportsLottery,
    None
}
