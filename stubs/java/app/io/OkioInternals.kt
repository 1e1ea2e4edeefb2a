// Stand-ins for okio's internal Segment, Buffer, Options and SegmentedByteString as the copied helpers in app/buffer read them: only the members called.
package app.io

import java.nio.charset.Charset

/** Stand-in for okio's Segment: a slice of data between pos and limit, in a circular list. */
class BufferSegment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int) {
    @JvmField var next: BufferSegment? = null
    @JvmField var prev: BufferSegment? = null
}

/** Stand-in for okio's Buffer as a source: segments from head on, read from the front. */
class BufferedSource {
    @JvmField var head: BufferSegment? = null
    @JvmField var size: Long = 0

    /** Appends the bytes as one new segment. */
    fun write(bytes: ByteArray) {
        if (bytes.isEmpty()) return
        val seg = BufferSegment(bytes.copyOf(), 0, bytes.size)
        val h = head
        if (h == null) {
            seg.next = seg
            seg.prev = seg
            head = seg
        } else {
            val tail = h.prev!!
            tail.next = seg
            seg.prev = tail
            seg.next = h
            h.prev = seg
        }
        size += bytes.size
    }

    fun getByte(pos: Long): Byte {
        if (pos < 0 || pos >= size) throw IndexOutOfBoundsException("pos=$pos size=$size")
        var s = head!!
        var offset = pos
        while (offset >= s.limit - s.pos) {
            offset -= s.limit - s.pos
            s = s.next!!
        }
        return s.data[s.pos + offset.toInt()]
    }

    fun readByteArray(byteCount: Long): ByteArray {
        if (byteCount > size) throw java.io.EOFException()
        val out = ByteArray(byteCount.toInt())
        for (i in out.indices) out[i] = getByte(i.toLong())
        skip(byteCount)
        return out
    }

    fun readString(byteCount: Long, charset: Charset): String = String(readByteArray(byteCount), charset)

    fun skip(byteCount: Long) {
        var left = byteCount
        while (left > 0) {
            val h = head ?: throw java.io.EOFException()
            val n = minOf(left, (h.limit - h.pos).toLong()).toInt()
            h.pos += n
            size -= n
            left -= n
            if (h.pos == h.limit) {
                if (h.next === h) {
                    head = null
                } else {
                    h.prev!!.next = h.next
                    h.next!!.prev = h.prev
                    head = h.next
                }
            }
        }
    }
}

/** Stand-in for okio's Options: the option byte strings and the trie select() walks. */
class SelectorOptions(@JvmField val byteStrings: List<ByteArray>, @JvmField val trie: IntArray)

/** Stand-in for okio's SegmentedByteString: the segments and their cumulative sizes (then positions). */
class SegmentedBuffer(@JvmField val segments: Array<ByteArray>, @JvmField val segmentOffsets: IntArray)
