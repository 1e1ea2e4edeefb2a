package util

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar

/**
 * Visibility and small animation helpers for views. hide is GONE; invisible keeps the layout space.
 */
object ViewUtils {

    private const val ANIMATION_DURATION = 300L

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Hidden but still taking its layout space. */
    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        if (visible) show(view) else hide(view)
    }

    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    @JvmStatic
    fun fadeIn(view: View) {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = ANIMATION_DURATION
        view.startAnimation(animation)
    }

    @JvmStatic
    fun collapse(view: View) {
        hide(view)
    }

    @JvmStatic
    fun expand(view: View) {
        show(view)
    }

    @JvmStatic
    fun slideInFromTop(view: View) {
        slideIn(view, -1f)
    }

    @JvmStatic
    fun slideInFromBottom(view: View) {
        slideIn(view, 1f)
    }

    private fun slideIn(view: View, fromYDelta: Float) {
        val animation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, fromYDelta, TranslateAnimation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = ANIMATION_DURATION
        view.startAnimation(animation)
    }

    /** Shows a hidden bar sliding in from the top, or hides a shown one. */
    @JvmStatic
    fun toggleTop(view: View) {
        if (isVisible(view)) hide(view) else { show(view); slideInFromTop(view) }
    }

    /** Shows a hidden bar sliding in from the bottom, or hides a shown one. */
    @JvmStatic
    fun toggleBottom(view: View) {
        if (isVisible(view)) hide(view) else { show(view); slideInFromBottom(view) }
    }

    @JvmStatic
    fun resetAnimation(view: View) {
        view.clearAnimation()
    }

    @JvmStatic
    fun disable(view: View) {
        view.isEnabled = false
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Lays the view out again after its size or content changed. */
    @JvmStatic
    fun adjustView(view: View) {
        view.requestLayout()
    }

    @JvmStatic
    fun shouldRefresh(view: View): Boolean = view.isLayoutRequested || !isVisible(view)

    @JvmStatic
    fun refresh(view: View) {
        show(view)
        view.requestLayout()
        view.invalidate()
    }

    @JvmStatic
    fun setupToolbar(toolbar: Toolbar) {
        toolbar.title = ""
    }

    /** The international header: bold title row. */
    @JvmStatic
    fun styleInternational(view: View) {
        show(view)
        view.isSelected = true
    }

    /** The sports-lottery header. */
    @JvmStatic
    fun styleLottery(view: View) {
        show(view)
        view.isSelected = false
    }
}
