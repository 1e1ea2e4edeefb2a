package image.size

import android.content.Context
import coil.size.PixelSize
import coil.size.Size

/**
 * A [SizeResolver] that computes the size from the current display metrics.
 */
data class DisplaySizeResolver(private val context: Context) : SizeResolver {

    /**
     * Gives the whole display in pixels, e.g. 1080x1920, and ignores any view's size. The metrics
     * are read again on each call.
     */
    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
