/*
 * Loads a drawable resource, styled by an optional theme, through ResourcesCompat.getDrawable;
 * callers must handle a null result.
 */
package f1

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** A drawable resource for a theme (ResourcesCompat.getDrawable). */
object DrawableResources {

    @JvmStatic
    fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)
}
