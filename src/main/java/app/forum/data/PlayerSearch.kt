/*
 * Describes one player row in the search results: its section, row type, position and counts in
 * that section, plus the raw payload.
 */
package app.forum.data

import search.PlayerItemType
import search.SearchSection

data class PlayerSearch(
    val section: SearchSection,
    val rowType: PlayerItemType,
    /**
     * 每種類別可顯示的item數量
     */
    val remainingCount: Int,
    /**
     * 無搜尋結果的item數量
     */
    val currentCount: Int,
    /**
     * item於該類別段落中的所在位置
     */
    val position: Int,
    val gson: Any,
)
