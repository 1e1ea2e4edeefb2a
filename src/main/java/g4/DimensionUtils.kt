package g4

import android.content.res.Resources

object DimensionUtils {

    /** Converts dp to pixels with the screen density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
