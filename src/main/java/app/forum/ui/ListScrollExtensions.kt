package app.forum.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

/**
 * The first child from [fromIndex] towards [toIndex] (exclusive, either direction) that is fully
 * visible when [completelyVisible], else (with [acceptPartiallyVisible]) the first partly visible
 * one; null when none is.
 */
fun LinearLayoutManager.L0(fromIndex: Int, toIndex: Int, completelyVisible: Boolean, acceptPartiallyVisible: Boolean): View? {
    val helper = OrientationHelper.createOrientationHelper(this, orientation)
    val start = helper.startAfterPadding
    val end = helper.endAfterPadding
    val step = if (toIndex > fromIndex) 1 else -1
    var partlyVisible: View? = null
    var i = fromIndex
    while (i != toIndex) {
        val child = getChildAt(i)
        if (child != null) {
            val childStart = helper.getDecoratedStart(child)
            val childEnd = helper.getDecoratedEnd(child)
            if (childStart < end && childEnd > start) {
                if (!completelyVisible || (childStart >= start && childEnd <= end)) return child
                if (acceptPartiallyVisible && partlyVisible == null) partlyVisible = child
            }
        }
        i += step
    }
    return partlyVisible
}
