/*
 * Builds and shows an indefinite snackbar on the reference fragment's root view, restyled with a
 * colored background and a centered, fixed-height white message. It does nothing when the host has
 * no article detail activity, and any exception during setup is caught and printed rather than
 * propagated.
 */
package app.forum.ui

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import g4.DimensionUtils
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.R

/**
 * Shows a full-width snackbar telling the user that the connection failed.
 */
class ShowNoConnectionSnackbar(private val host: ArticleReferenceFragment) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            // A null activity skips everything, while a null binding or a missing text view throws
            // inside the try and is only printed.
            host.articleDetailActivity?.let { activity ->
                val snackbar =
                    Snackbar.make(
                        host.binding!!.root,
                        "無法連線，請稍後再試",
                        Snackbar.LENGTH_INDEFINITE,
                    )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ResourcesCompat.getColor(activity.resources, R.color.article_detail_bg_snackbar_no_connection, null),
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
                val layoutParams = textView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // 56 dp is converted to pixels for the current screen density before it is applied
                // as the text view height.
                layoutParams.height = DimensionUtils.dpToPx(56)
                textView.layoutParams = layoutParams
                // Full width plus TEXT_ALIGNMENT_GRAVITY lets the CENTER gravity below center the
                // message across the whole bar.
                textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                textView.gravity = Gravity.CENTER
                textView.setTextColor(
                    ResourcesCompat.getColor(activity.resources, R.color.white, null),
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                snackbar.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
