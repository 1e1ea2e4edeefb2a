/*
 * Shows a load-failure banner on an ArticlePredictionsFragment while it is attached. It creates a
 * Snackbar on the content container, restyles the background and message, shows it, and reveals
 * the retry view with a click listener. Any exception is printed and swallowed, so a failure
 * part-way can leave the banner without a retry view.
 */
package app.forum.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import g4.DimensionUtils
import compat.ColorCompat
import app.snackbar.Snackbar
import util.ViewUtils
import tw.com.ixritix.forum.R

internal class NoConnectionSnackbarLambda(
    private val owner: ArticlePredictionsFragment
) {
    suspend fun run() {
        try {
            val b = owner
            if (b.hostActivity != null) {
                val snackbar = Snackbar.make(b.binding!!.contentContainer as FrameLayout, "載入失敗")
                // The snackbar is stored in the fragment's imageLoader field, and the show call
                // below reads it back from there.
                b.imageLoader = snackbar
                val view: View = snackbar!!.view
                val hostActivity = b.hostActivity!!
                val resources = hostActivity.resources
                view.setBackgroundColor(ColorCompat.getColor(resources, R.color.article_detail_bg_snackbar_no_connection, null))
                val textView = view.findViewById<View>(R.id.snackbar_text) as TextView

                val layoutParams = textView.layoutParams
                // -1 is MATCH_PARENT; with a 56dp height, centre gravity (17) and gravity-based
                // alignment (1), the message sits in the middle of a full-width bar. Text size
                // unit 2 is SP.
                layoutParams.width = -1
                layoutParams.height = DimensionUtils.dpToPx(56)
                textView.layoutParams = layoutParams
                textView.textAlignment = 1
                textView.gravity = 17
                val hostActivity2 = b.hostActivity!!
                textView.setTextColor(ColorCompat.getColor(hostActivity2.resources, R.color.white, null))
                textView.setTextSize(2, 14.0f)

                val shownSnackbar = b.imageLoader!!
                shownSnackbar.show()

                val retryView = b.binding!!.retryView
                retryView.setOnClickListener(RetryClickListener(b, 2))
                ViewUtils.show(retryView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
