package util

import android.widget.TextView
import androidx.core.content.ContextCompat
import tw.com.ixritix.forum.R

/** A form field's label in its error colour, while the field shows an error. */
fun TextView.showError() {
    setTextColor(ContextCompat.getColor(context, R.color.login_input_error))
}

/** A form field's label back in its normal colour. */
fun TextView.clearError() {
    setTextColor(ContextCompat.getColor(context, R.color.login_text_normal))
}
