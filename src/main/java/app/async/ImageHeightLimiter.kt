/*
 * Caps the content view's height at 300 pixels after each global layout pass; a view already at or
 * under 300 keeps its layout params untouched.
 */
package app.async

import android.view.View
import android.view.ViewTreeObserver
import ui.binding.ButtonBarBinding

class ImageHeightLimiter(val binding: ButtonBarBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val contentImage = binding.content as View
        val layoutParams = contentImage.layoutParams
        if (contentImage.height > 300) {
            layoutParams.height = 300
            contentImage.layoutParams = layoutParams
        }
    }
}
