package de

/**
 * The period a member's win-rate or killer records cover.
 */
enum class KillerPeriod {
    THISMONTH,
    LASTMONTH,
    THISWEEK,
    LASTWEEK,
    THISSEASON,
    TOTAL,
    NEXTTERM,
    THISTERM
}
