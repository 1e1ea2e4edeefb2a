/*
 * Resolves a color resource, with an optional theme, through ResourcesCompat.getColor.
 */
package compat

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

object ColorCompat {

    @JvmStatic
    fun getColor(resources: Resources, id: Int, theme: Resources.Theme?): Int =
        ResourcesCompat.getColor(resources, id, theme)
}
