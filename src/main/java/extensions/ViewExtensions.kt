package extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/** GONE: the view gives up its layout space. */
fun View.hide() {
    visibility = View.GONE
}

/** INVISIBLE: the view keeps its layout space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleIf(visible: Boolean) {
    if (visible) show() else hide()
}
