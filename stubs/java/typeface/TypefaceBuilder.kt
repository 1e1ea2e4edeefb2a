// Stand-in for androidx.core's TypefaceCompat impl as emoji2 calls it; the served TypefaceCompat does the work.
package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

object TypefaceBuilder {
    class Impl {
        fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }

    @JvmField val impl = Impl()
}
