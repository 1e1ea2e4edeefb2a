// Stand-in for Material's internal smooth scroller (obfuscated f0_2): a LinearSmoothScroller that
// brings its target position to the middle of the list (its callers name it centerSmoothScroller).
// Only the members the dispatchers call.
package com.google.android.material.datepicker

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

// The second argument (its caller passes 1) is taken as given; the scroller always centres.
class f0_2(context: Context, @Suppress("UNUSED_PARAMETER") snap: Int) : LinearSmoothScroller(context) {

    /** Moves the target's middle to the list's middle; the list stops at its ends. */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
}
