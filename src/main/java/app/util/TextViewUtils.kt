package app.util

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Text size, weight and style helpers for text views.
 */
object TextViewUtils {

    /** Auto-sizes the text between minSize and maxSize (sp). */
    @JvmStatic
    fun setTextSizes(textView: TextView, maxSize: Float, minSize: Float) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView, minSize.toInt(), maxSize.toInt(), 1, TypedValue.COMPLEX_UNIT_SP
        )
    }

    /** Sets the font weight (300 light, 400 normal), not italic. */
    @JvmStatic
    fun setWeight(textView: TextView, weight: Int) {
        if (Build.VERSION.SDK_INT >= 28) {
            textView.typeface = Typeface.create(textView.typeface, weight, false)
        } else {
            textView.typeface = Typeface.create(textView.typeface, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    @JvmStatic
    fun fade(textView: TextView, duration: Int) {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = duration.toLong()
        textView.startAnimation(animation)
    }

    /** Unread titles are bold, read ones normal. */
    @JvmStatic
    fun setReadStyle(textView: TextView, unread: Boolean) {
        setWeight(textView, if (unread) 700 else 400)
    }

    /** A positive rate is bold. */
    @JvmStatic
    fun styleRate(textView: TextView, rate: Int) {
        setWeight(textView, if (rate > 0) 700 else 400)
    }

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }
}
