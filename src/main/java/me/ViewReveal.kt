package me

import android.view.View

/** Shows the view again after a slide-out: visible, fading in over 300 ms. */
fun View.reveal() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(300L).start()
}
