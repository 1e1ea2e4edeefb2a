package util

import android.view.View

/** Shows a panel of a page (a box, list or notice). */
fun View.showPanel() {
    visibility = View.VISIBLE
}

/** Hides a panel of a page; it takes no room while hidden. */
fun View.hidePanel() {
    visibility = View.GONE
}
