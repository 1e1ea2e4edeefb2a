package n3

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** The app's Coil image loader for a context (`ImageLoaders[context]`). */
object ImageLoaders {
    operator fun get(context: Context): ImageLoader = Coil.imageLoader(context)
}
