package util

import android.view.View

/** Shows a layout inside a panel. */
fun View.showLayout() {
    visibility = View.VISIBLE
}

/** Hides a layout inside a panel; it takes no room while hidden. */
fun View.hideLayout() {
    visibility = View.GONE
}

/** Whether the view is not shown (gone or invisible). */
val View.isHidden: Boolean
    get() = visibility != View.VISIBLE
