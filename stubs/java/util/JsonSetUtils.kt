// facebook-core's Utility.getAppName (the served class) as TaskRunner names it.
package util

import android.content.Context

object JsonSetUtils {
    @JvmStatic
    fun getAppName(context: Context): String = com.facebook.internal.Utility.getAppName(context)
}
