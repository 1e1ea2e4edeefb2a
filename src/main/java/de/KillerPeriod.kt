package de

/**
 * The period a member's win-rate or killer records cover.
 */
enum class KillerPeriod(val label: String) {
    THISMONTH("本月"),
    LASTMONTH("上月"),
    THISWEEK("本週"),
    LASTWEEK("上週"),
    THISSEASON("本季"),
    TOTAL("總計"),
    NEXTTERM("下期"),
    THISTERM("本期")
}
