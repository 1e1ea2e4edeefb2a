package app.imageloader

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

/** The app's Coil image loader, under each name its callers use (getInstance, get or [context]; load or enqueue). */
class ImageLoaders private constructor(private val context: Context) {

    /** Starts loading [request] into its target. */
    fun load(request: ImageRequest) {
        Coil.imageLoader(context).enqueue(request)
    }

    fun enqueue(request: ImageRequest) = load(request)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ImageLoaders = ImageLoaders(context.applicationContext)

        @JvmStatic
        operator fun get(context: Context): ImageLoaders = getInstance(context)
    }
}
