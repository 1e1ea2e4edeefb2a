package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import tw.com.ixritix.forum.R

/** Text helpers of the player search grid. */
object FileNames {

    /** [content] with the first occurrence of [part] in the app's primary colour (the whole text plain when [part] is absent). */
    @JvmStatic
    fun highlight(context: Context, content: String, part: String): SpannableStringBuilder {
        val text = SpannableStringBuilder(content)
        val start = if (part.isEmpty()) -1 else content.indexOf(part)
        if (start >= 0) {
            text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)),
                start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return text
    }
}
