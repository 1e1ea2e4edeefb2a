// Stand-in for Coil's ViewSizeResolver size helper: the view's measured size (less padding when asked), or null while it is not laid out.
package m4

import android.view.View
import coil.size.PixelSize
import coil.size.Size

object SizeUtils {
    @JvmStatic
    fun getSize(resolver: Any): Size? {
        val view = field(resolver, "view") as? View ?: return null
        val subtractPadding = field(resolver, "subtractPadding") as? Boolean ?: true
        val width = view.width - if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        val height = view.height - if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        return if (width > 0 && height > 0) PixelSize(width, height) else null
    }

    private fun field(target: Any, name: String): Any? = try {
        target.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(target)
    } catch (e: NoSuchFieldException) {
        null
    }
}
