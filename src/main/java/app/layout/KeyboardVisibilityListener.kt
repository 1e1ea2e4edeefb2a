package app.layout

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer

/**
 * Watches the screen's root view and tells [callback] whether the soft keyboard is open each time
 * that changes: the keyboard counts as open when it covers more than a quarter of the root view.
 */
class KeyboardVisibilityListener(
    private val activity: Activity,
    private val rootView: View,
    private val callback: Observer<Any?>
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var isOpen = false

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val rootHeight = rootView.rootView.height
        val open = rootHeight - visible.height() > rootHeight / 4
        if (open != isOpen && !activity.isFinishing) {
            isOpen = open
            callback.onChanged(open)
        }
    }
}
