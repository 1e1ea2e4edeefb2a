// Stand-in for CoordinatorLayout's private inset state (mLastInsets as x, mDrawStatusBarBackground as y),
// kept per layout; the view calls go to the layout itself.
package androidx.coordinatorlayout.widget

import android.graphics.drawable.Drawable
import android.view.View
import java.util.WeakHashMap
import p1.r1_2

class CoordinatorInsets(private val layout: CoordinatorLayout) {
    private class State {
        var insets: r1_2? = null
        var drawStatusBar = false
    }

    private val state = states.getOrPut(layout) { State() }

    var x: r1_2?
        get() = state.insets
        set(value) { state.insets = value }
    var y: Boolean
        get() = state.drawStatusBar
        set(value) { state.drawStatusBar = value }
    val background: Drawable? get() = layout.background
    val childCount: Int get() = layout.childCount
    fun getChildAt(i: Int): View = layout.getChildAt(i)
    fun setWillNotDraw(willNotDraw: Boolean) = layout.setWillNotDraw(willNotDraw)
    fun requestLayout() = layout.requestLayout()

    private companion object {
        val states = WeakHashMap<CoordinatorLayout, State>()
    }
}
