package app.imagerequest

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.Transformation

/** Builds a Coil image request: the URL, placeholder and error drawables, the size, the transformation and the target view. */
class ImageRequestBuilder(context: Context) {
    private val builder = ImageRequest.Builder(context)

    fun setUrl(url: String?) = apply { builder.data(url) }
    fun setPlaceholderImage(drawableRes: Int) = apply { builder.placeholder(drawableRes) }
    fun setErrorImage(drawableRes: Int) = apply { builder.error(drawableRes) }
    fun setDesiredImageSize(px: Int) = apply { builder.size(px) }
    fun setTransformation(transformation: Transformation) = apply { builder.transformations(transformation) }
    fun useInto(view: ImageView) = apply { builder.target(view) }
    fun build(): ImageRequest = builder.build()
}
