// Stand-in for androidx core's ResourcesCompat under its obfuscated name: only a(), getColor.
package f1

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

object j_2 {
    @JvmStatic
    fun a(resources: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(resources, id, theme)
}
