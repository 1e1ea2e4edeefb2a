package app.forum.ui

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import f1.j_2
import g4.DimensionUtils
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.R
import u8.g_2

/**
 * Shows a full-width snackbar telling the user that the connection failed.
 */
class ShowNoConnectionSnackbar(private val host: ArticleReferenceFragment) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            // Without an attached activity nothing is shown and the binding is never read.
            host.articleDetailActivity?.let { activity ->
                val snackbar =
                    g_2.f(
                        host.binding!!.root,
                        "無法連線，請稍後再試",
                    )
                val snackbarView = snackbar.c
                snackbarView.setBackgroundColor(
                    j_2.a(activity.resources, R.color.article_detail_bg_snackbar_no_connection, null),
                )
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
                val layoutParams = textView.layoutParams
                // Full width and a fixed 56dp height let the centered gravity below center the
                // text across the whole bar.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = DimensionUtils.dpToPx(56)
                textView.layoutParams = layoutParams
                // Alignment defers to gravity, so the Gravity.CENTER set next decides placement.
                textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                textView.gravity = Gravity.CENTER
                textView.setTextColor(
                    j_2.a(activity.resources, R.color.white, null),
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                snackbar.g()
            }
        } catch (e: Exception) {
            // Any failure, including a null binding hitting !!, is only logged and never reaches
            // the caller's coroutine.
            e.printStackTrace()
        }
    }
}
