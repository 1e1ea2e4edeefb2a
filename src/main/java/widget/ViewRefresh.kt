package widget

import android.view.View

/** Takes a loading indicator off the screen once its load has answered. */
fun View.refreshVisibility() {
    visibility = View.GONE
}
