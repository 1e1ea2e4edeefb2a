package app.image.loader

import android.content.Context
import coil.Coil
import app.image.ImageRequest

/** The app's Coil image loader, as the player search grid asks for it. */
class ImageLoaders private constructor(private val context: Context) {

    /** Starts loading [request] into its target. */
    fun enqueue(request: ImageRequest) {
        Coil.imageLoader(context).enqueue(request)
    }

    companion object {
        @JvmStatic
        fun get(context: Context): ImageLoaders = ImageLoaders(context.applicationContext)
    }
}
