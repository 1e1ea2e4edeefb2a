package app.image

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation

/**
 * Builds a Coil image request under the player search grid's names: the data (URL), placeholder and
 * error drawables, the size, the transformation and the target view.
 */
class ImageRequestBuilder(context: Context) {
    private val builder = coil.request.ImageRequest.Builder(context)

    var data: Any? = null
        set(value) {
            field = value
            builder.data(value)
        }

    fun setPlaceholder(drawableRes: Int) = apply { builder.placeholder(drawableRes) }

    fun setError(drawableRes: Int) = apply { builder.error(drawableRes) }

    fun setSize(px: Int) = apply { builder.size(px) }

    fun setTransform(transformation: Transformation) = apply { builder.transformations(transformation) }

    fun setTarget(view: ImageView) = apply { builder.target(view) }

    fun build(): ImageRequest = builder.build()
}
