/*
 * Stateless one-line helpers that wrap standard-library calls for iterators, string building,
 * arithmetic, map insertion and indexed lookups; no state is shared, so calls can come in any
 * order.
 */
package util

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.UByte
import kotlin.UByteArray
import kotlin.UInt
import kotlin.UIntArray
import kotlin.ULong
import kotlin.ULongArray
import kotlin.UShort
import kotlin.UShortArray
import kotlin.collections.IntIterator
import kotlin.ranges.IntRange

/**
 * Small shared helper functions.
 */
object Utils {

    fun <T> iteratorOf(iterable: Iterable<T>, sideEffect: String, transform: (T) -> Any?, descriptor: String): Iterator<T> =
        iterable.iterator()

    /**
     * Inclusive at both ends: (2, 4) yields 2, 3, 4; a start above end yields nothing.
     */
    fun rangeIterator(start: Int, end: Int): IntIterator =
        (start..end).iterator()

    fun newBuilderWith(seed: String): StringBuilder =
        StringBuilder().append(seed)

    /**
     * Int math wraps on overflow; e.g. ("a", 3, 2) gives (97 + 3) * 2 = 200.
     */
    fun hashScaled(base: String, multiplier: Int, offset: Int): Int =
        (base.hashCode() + multiplier) * offset

    fun <T> sequenceIteratorOf(seq: Sequence<T>, sideEffect: String, transform: (T) -> Any?, descriptor: String): Iterator<T> =
        seq.iterator()

    /**
     * Only 1 to 4 pass through; anything else, 0 included, throws NullPointerException.
     */
    fun normalizeIndex(index: Int): Int =
        when (index) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }

    /**
     * Copies first, so later changes to source do not show through the returned map.
     */
    fun <K, V> unmodifiableCopy(source: HashMap<K, V>): Map<K, V> =
        Collections.unmodifiableMap(HashMap(source))

    /**
     * Any list already under key is replaced, though a LinkedHashMap keeps the key's original
     * position.
     */
    fun <K, V> putNewListLinked(map: LinkedHashMap<K, ArrayList<V>>, key: K): ArrayList<V> =
        ArrayList<V>().also { map[key] = it }

    /**
     * Order is prefix, before, suffix, after: ("x", 1, 2, "-") gives "x1-2".
     */
    fun joinWithSeparators(prefix: String, before: Int, after: Int, suffix: String): String =
        StringBuilder(prefix).append(before).append(suffix).append(after).toString()

    fun endPlus(range: IntRange, offset: Int): Int =
        range.endInclusive + offset

    /**
     * A negative n wraps through toUInt: 5u plus -1 becomes 5u + 4294967295u, which overflows to
     * 4u.
     */
    fun addUInt(u: UInt, n: Int): UInt =
        u + n.toUInt()

    fun multiplyAdd(x1: Long, x2: Long, base: Long, last: Long): Long =
        x1 * x2 + base + last

    /**
     * An out-of-range index throws before transform runs.
     */
    fun <T> mapCharAt(seq: CharSequence, index: Int, transform: (Char) -> T): T =
        transform(seq[index])

    fun <T> mapUByteAt(arr: UByteArray, index: Int, transform: (UByte) -> T): T =
        transform(arr[index])

    fun <T> mapUIntAt(arr: UIntArray, index: Int, transform: (UInt) -> T): T =
        transform(arr[index])

    fun <T> mapULongAt(arr: ULongArray, index: Int, transform: (ULong) -> T): T =
        transform(arr[index])

    fun <T> mapUShortAt(arr: UShortArray, index: Int, transform: (UShort) -> T): T =
        transform(arr[index])

    fun <K, V> putNewList(map: MutableMap<K, ArrayList<V>>, key: K): ArrayList<V> =
        ArrayList<V>().also { map[key] = it }

    fun singletonMap(key: Class<*>, value: ca.a_2): HashMap<Class<*>, ca.a_2> =
        HashMap<Class<*>, ca.a_2>().also { it[key] = value }

    fun <T> lengthChecked(seq: CharSequence, sideEffect: String, transform: (Char) -> T, exprDesc: String): Int =
        seq.length

    /**
     * Maps 1 to 9 onto names; any other id throws NullPointerException.
     */
    fun alignmentName(id: Int): String =
        when (id) {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            6 -> "BASELINE"
            7 -> "CENTER"
            8 -> "CENTER_X"
            9 -> "CENTER_Y"
            else -> throw NullPointerException()
        }
}
