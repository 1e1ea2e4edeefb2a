package de

/**
 * The pages of a member's records. Callers map the first four by ordinal (overview, win rate,
 * medal killer, single killer), so their order must stay.
 */
enum class MemberRecordsPageEnum {
    OVERVIEW,
    WINRATE,
    MEDALKILLER,
    SINGLEKILLER,
    IDENTITY,
    MEDALS,
    KILLER,
    MEDAL,
    PLAYER_NOTES;

    companion object {
        /**
         * The page's tab name in tracking events.
         */
        @JvmStatic
        fun pageTabName(page: MemberRecordsPageEnum): String = when (page) {
            OVERVIEW -> "tabOverview"
            WINRATE -> "tabWinrate"
            MEDALKILLER -> "tabMedalfire"
            SINGLEKILLER -> "tabSinglekiller"
            else -> page.name
        }
    }
}
