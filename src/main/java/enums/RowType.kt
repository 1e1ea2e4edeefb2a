package enums

/**
 * The kind of a row in the member record, prediction and discussion lists.
 */
enum class RowType {
    HEADER,
    DATA,
    EMPTY_ROW,
    EMPTY_DIVIDER_ROW,
    FOOTER,
    NOTE,
    MLB_PRESEASONGAMES_NOTE,
    TRACING_COUNT,
    LOADMORE
}
