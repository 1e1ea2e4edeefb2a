/*
 * Returns the view's size at once if SizeUtils can compute it. Otherwise it suspends and adds a
 * pre-draw listener that checks the size again before each frame. Once a size appears, the
 * listener removes itself and resumes the caller with it. Cancelling the coroutine removes the
 * listener.
 */
package image.size

import android.view.ViewTreeObserver
import android.widget.ImageView
import coil.size.Size
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import m4.SizeUtils

/**
 * A [SizeResolver] that waits until the size of [view] can be measured.
 */
internal data class RealViewSizeResolver(
    private val view: ImageView,
    private val subtractPadding: Boolean
) : SizeResolver {
    override suspend fun size(): Size {
        /**
         * suspendCancellableCoroutine: 如果coroutine cancel, 则取消observe
         */
        return SizeUtils.getSize(this)?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            // Guards against a second resume if onPreDraw fires again before removal takes effect,
            // since resuming twice throws.
            var resumed = false
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {

                override fun onPreDraw(): Boolean {
                    val size = SizeUtils.getSize(this@RealViewSizeResolver)
                    if (size != null) {
                        // The observer captured earlier can become dead when the view is
                        // re-attached, so removal falls back to the view's current observer.
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        } else {
                            view.viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        if (!resumed) {
                            resumed = true
                            continuation.resume(size)
                        }
                    }
                    // Returning true lets the pending draw go ahead.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }
}
