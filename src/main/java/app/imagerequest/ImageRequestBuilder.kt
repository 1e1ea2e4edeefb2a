package app.imagerequest

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.Transformation

/**
 * Builds a Coil image request: the image (a URL), placeholder and error drawables, the size, the
 * transformation and the target view, under each name its callers use (the quote preview, the
 * player search grid, the message box and the promo banner).
 */
class ImageRequestBuilder(context: Context) {
    private val builder = ImageRequest.Builder(context)

    var data: Any? = null
        set(value) {
            field = value
            builder.data(value)
        }

    var url: String?
        get() = data?.toString()
        set(value) {
            data = value
        }

    fun setUrl(url: String?) = apply { data = url }
    fun data(data: Any?) = apply { this.data = data }
    fun setPlaceholderImage(drawableRes: Int) = apply { builder.placeholder(drawableRes) }
    fun setPlaceholder(drawableRes: Int) = setPlaceholderImage(drawableRes)
    fun placeholder(drawableRes: Int) = setPlaceholderImage(drawableRes)
    fun setErrorImage(drawableRes: Int) = apply { builder.error(drawableRes) }
    fun setError(drawableRes: Int) = setErrorImage(drawableRes)
    fun error(drawableRes: Int) = setErrorImage(drawableRes)
    fun setDesiredImageSize(px: Int) = apply { builder.size(px) }
    fun setSize(px: Int) = setDesiredImageSize(px)
    fun size(px: Int) = setDesiredImageSize(px)
    fun setTransformation(transformation: Transformation) = apply { builder.transformations(transformation) }
    fun setTransform(transformation: Transformation) = setTransformation(transformation)
    fun transformations(transformation: Transformation) = setTransformation(transformation)
    /** The message box's name for the transformation (its round avatar crop). */
    fun cache(transformation: Transformation) = setTransformation(transformation)
    fun useInto(view: ImageView) = apply { builder.target(view) }
    fun setTarget(view: ImageView) = useInto(view)
    fun into(view: ImageView) = useInto(view)
    fun target(view: ImageView) = useInto(view)
    fun build(): ImageRequest = builder.build()
}
