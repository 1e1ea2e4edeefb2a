/*
 * Wraps one of two inner AlertDialogs for the post-article screen, chosen by constructor. Mode 0
 * is a "sending" message that cannot be cancelled. Mode 1 is an exit prompt with a centered custom
 * title, whose positive button goes to DialogClickListener and whose negative button cancels. The
 * outer dialog itself is never configured; show and dismiss forward to the inner dialog, so only
 * those two calls affect what the user sees.
 */
package forum.dialog

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.camera.CameraBridge
import app.forum.ui.DialogClickListener
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity

class PostDialog : AlertDialog {
    // 0: "sending" progress dialog, 1: exit confirmation dialog
    val mode: Int
    /**
     * Built in each constructor; this inner dialog, not the outer one, is what appears on screen.
     */
    val dialog: AlertDialog

    constructor(activity: PostArticleActivity) : super(activity, 0) {
        mode = 0
        val title: String
        val builder = AlertDialog.Builder(activity, R.style.MaterialDesignDialogStyle)
        title = "文章送出中，請稍後"
        builder.setMessage(title)
        // Back presses and outside touches cannot close the sending notice.
        builder.setCancelable(false)
        dialog = builder.create()
    }

    constructor(activity: PostArticleActivity, pageType: String, activityListener: CameraBridge) : super(activity, 0) {
        mode = 1
        val exitView = TextView(activity)
        // Converts dp to whole pixels using the activity's display density; at density 2.0, 20 dp
        // becomes 40 px.
        val dpToPx = fun(dp: Int): Int {
            val res = activity.resources
            return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                    res.displayMetrics)).toInt()
        }

        val padding = dpToPx(20)
        exitView.setText(R.string.post_wanna_exist)
        exitView.gravity = Gravity.CENTER_HORIZONTAL
        exitView.textSize = 16f
        exitView.setTextColor(exitView.resources.getColor(R.color.post_article_text_dark))
        exitView.setPadding(0, padding, 0, padding)

        val builder = AlertDialog.Builder(activity)
        builder.setCustomTitle(exitView)
        builder.setPositiveButton(activity.getString(R.string.post_button_positive), DialogClickListener(pageType, activityListener))
        builder.setNegativeButton(activity.getString(R.string.post_button_negative), CancelClickListener())
        dialog = builder.create()
    }

    override fun show() {
        when (mode) {
            0 -> {
                dialog.show()
            }
            else -> {
                dialog.show()
            }
        }
    }

    override fun dismiss() {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
