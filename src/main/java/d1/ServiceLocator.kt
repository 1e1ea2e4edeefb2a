package d1

import android.content.Context
import androidx.core.content.ContextCompat

/** A system service of a context by its class (ContextCompat.getSystemService). */
object ServiceLocator {

    @JvmStatic
    fun <T> getService(context: Context, serviceClass: Class<T>): T? =
        ContextCompat.getSystemService(context, serviceClass)

    @JvmStatic
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? =
        ContextCompat.getSystemService(context, serviceClass)
}
