/*
 * Converts hex digit characters to values and maps a byte offset to the segment that holds it.
 */
package app.buffer

import app.io.SegmentedBuffer

object HexSegmentUtils {

    val EMPTY_CHARS = CharArray(0)

    /**
     * Accepts either case, so 'b' and 'B' both give 11; any other character throws.
     */
    fun hexDigitToInt(c: Char): Int {
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    /**
     * 根据字节偏移 `index` 找到对应的段索引：在 `SegmentedBuffer.segmentOffsets` 的累计大小数组里二分查找，
     * 未命中时返回插入点。
     */
    fun segmentIndexFor(segmented: SegmentedBuffer, index: Int): Int {
        val sizes = segmented.segmentOffsets
        // Searches for index+1 among the cumulative end offsets: with offsets 3, 7, 10, index 2
        // hits segment 0 and index 3 returns the insertion point 1.
        val offset = index + 1
        var min = 0
        var max = segmented.segments.size - 1
        while (min <= max) {
            val mid = (min + max) ushr 1
            val midVal = sizes[mid]
            when {
                midVal < offset -> min = mid + 1
                midVal > offset -> max = mid - 1
                else -> return mid
            }
        }
        return min
    }
}
