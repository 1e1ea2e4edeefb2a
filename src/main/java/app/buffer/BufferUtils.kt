/*
 * Provides helpers over circular chains of buffer segments: comparing bytes across segment
 * boundaries, splitting a line at a known newline offset, and matching leading bytes against a
 * flattened trie of options. The walkers read each segment between pos and limit and follow next,
 * and selectPrefix treats a return to the head segment as the end of the data.
 */
package app.buffer

import app.io.BufferSegment
import app.io.BufferedSource
import app.io.SelectorOptions

object BufferUtils {

    /* ----------------------- hex digits ----------------------- */

    val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /* ----------------------- rangeEquals ----------------------- */
    fun rangeEquals(segment: BufferSegment, pos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
        // Compares bytes[1] up to bytesLimit against the data from pos, so bytes[0] is not
        // examined here; the chain must hold enough bytes, or the next-segment assertion throws.
        var seg = segment
        var segStart = pos
        var segLimit = segment.limit
        var segData = segment.data
        var bIndex = 1
        // 当前段读完时切换到下一段继续比较
        while (bIndex < bytesLimit) {
            if (segStart == segLimit) {
                seg = seg.next!!
                segData = seg.data
                segStart = seg.pos
                segLimit = seg.limit
            }
            if (segData[segStart] != bytes[bIndex]) return false
            segStart++
            bIndex++
        }
        return true
    }

    /* ----------------------- readUtf8Line (CRLF/LF) ----------------------- */
    fun readUtf8Line(source: BufferedSource, newline: Long): String {
        // newline is the offset of the line feed; for "ab\r\n" with newline 3 this reads "ab" and
        // skips both terminator bytes.
        if (newline > 0 && source.getByte(newline - 1) == '\r'.code.toByte()) {
            val result = source.readString(newline - 1, Charsets.UTF_8)
            source.skip(2L)
            return result
        }
        // For "ab\n" with newline 2 this reads "ab" and skips the single line feed.
        val result = source.readString(newline, Charsets.UTF_8)
        source.skip(1L)
        return result
    }

    /* ----------------------- select() prefix matcher ----------------------- */
    /**
     * 在 trie 中匹配 `source` 开头的字节，返回命中的选项索引；
     * 未完整命中时返回最近一次记录的前缀索引（没有则为 -1）；
     * 数据不足以判断且 `selectTruncated` 为 true 时返回 -2。
     */
    fun selectPrefix(
        source: BufferedSource,
        options: SelectorOptions,
        selectTruncated: Boolean
    ): Int {
        val head = source.head ?: return (if (selectTruncated) -2 else -1)

        var segment: BufferSegment? = head
        var segmentPos = head.pos
        var segmentLimit = head.limit
        // A node is opt followed by a prefix index; a negative opt means -opt literal bytes and
        // one next step, while a positive opt means opt candidate bytes followed by opt next
        // steps.
        val trie = options.trie
        var segmentData = head.data
        var result = -1
        var node = 0 // current node index into options.trie

        loop@ while (true) {
            val opt = trie[node]
            val prefixIndex = trie[node + 1]
            node += 2

            // Keeps the last prefix index passed on the way, which is what a later mismatch
            // returns.
            if (prefixIndex != -1) result = prefixIndex
            if (segment == null) break@loop

            var nextStep = 0
            if (opt < 0) {
                // scan node: 逐字节顺序匹配
                val valuesLimit = node - opt
                while (true) {
                    val b = 255 and segmentData[segmentPos++].toInt()
                    if (b != trie[node++]) return result
                    val last = node == valuesLimit
                    if (segmentPos == segmentLimit) {
                        segment = segment!!.next!!
                        segmentPos = segment.pos
                        segmentLimit = segment.limit
                        segmentData = segment.data
                        // Wrapping back to head before the last literal breaks out as a truncated
                        // match.
                        if (segment === head) {
                            if (!last) break@loop
                            segment = null
                        }
                    }
                    if (last) {
                        nextStep = trie[node]
                        break
                    }
                }
            } else {
                // select node: 在若干候选字节中查找
                val b = 255 and segmentData[segmentPos++].toInt()
                // With opt 2, the candidates trie[node] and trie[node+1] map to the next steps
                // trie[node+2] and trie[node+3].
                val limit = node + opt
                while (true) {
                    if (node == limit) return result
                    if (b == trie[node]) {
                        nextStep = trie[node + opt]
                        if (segmentPos == segmentLimit) {
                            segment = segment!!.next!!
                            segmentPos = segment.pos
                            segmentLimit = segment.limit
                            segmentData = segment.data
                            if (segment === head) segment = null
                        }
                        break
                    }
                    node++
                }
            }

            // Non-negative steps are option indexes; negative ones are a negated child offset.
            if (nextStep >= 0) return nextStep
            // Trie 分支，继续往子树走
            node = -nextStep
        }
        // Only reached when the data ran out before a decision.
        return if (selectTruncated) -2 else result
    }
}
