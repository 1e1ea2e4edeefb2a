package util

/** File-name checks for images saved from the web. */
object FileNames {

    private val IMAGE_EXTENSION = Regex("""(?i).+\.(jpe?g|png|gif|bmp|webp)$""")

    /** True when the name already ends with an image extension (so nothing needs appending). */
    @JvmStatic
    fun isValid(name: String): Boolean = IMAGE_EXTENSION.matches(name)
}
