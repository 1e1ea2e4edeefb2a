package x3

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.Transformation

/**
 * Builds a Coil image request step by step: the URL, placeholder and error drawables, the size in
 * pixels, the transformation and the target view.
 */
class ImageRequestBuilder(context: Context) {

    private val builder = ImageRequest.Builder(context)

    var url: String? = null

    fun placeholder(drawableRes: Int) = apply { builder.placeholder(drawableRes) }

    fun error(drawableRes: Int) = apply { builder.error(drawableRes) }

    fun size(px: Int) = apply { builder.size(px) }

    /** The transformation applied to the loaded image (e.g. the round avatar crop). */
    fun cache(transformation: Transformation) = apply { builder.transformations(transformation) }

    fun into(view: ImageView) = apply { builder.target(view) }

    /** The image to load (a URL), as the promo banner sets it. */
    fun data(data: Any?) = apply { url = data as String? }

    fun transformations(transformation: Transformation) = cache(transformation)

    fun target(view: ImageView) = into(view)

    fun build(): ImageRequest = builder.data(url).build()
}
