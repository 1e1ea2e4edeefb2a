package app.imageloader

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

/** The app's Coil image loader. */
class ImageLoaders private constructor(private val context: Context) {

    /** Starts loading [request] into its target. */
    fun load(request: ImageRequest) {
        Coil.imageLoader(context).enqueue(request)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ImageLoaders = ImageLoaders(context.applicationContext)
    }
}
