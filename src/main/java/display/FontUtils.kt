package display

import tw.com.ixritix.forum.MainApplication

/** The user's font size setting. */
object FontUtils {
    /** The system font scale (1.0 is the default size). */
    @JvmStatic
    fun getFontScale(): Float = MainApplication.instance.resources.configuration.fontScale
}
