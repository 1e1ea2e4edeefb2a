package util

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import tw.com.ixritix.forum.R

/**
 * Whether the text is shown highlighted: bold in the primary colour (selected) rather than normal
 * in the text colour. The member discussion overview highlights its "總發文" row this way.
 */
var TextView.highlight: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
        setTypeface(null, if (value) Typeface.BOLD else Typeface.NORMAL)
        setTextColor(ContextCompat.getColor(context, if (value) R.color.primary else R.color.text))
    }
