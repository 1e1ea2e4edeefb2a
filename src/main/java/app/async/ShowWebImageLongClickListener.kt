/*
 * On long press, inflates a save dialog and routes clicks on its root view to
 * ShowWebImageClickListener with code 3. It stores the dialog on the activity and shows it unless
 * the activity is finishing.
 */
package app.async

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ShowWebImageActivity

/**
 * 長按圖片時顯示儲存網路圖片的對話方塊。
 */
class ShowWebImageLongClickListener(private val activity: ShowWebImageActivity) : View.OnLongClickListener {

	override fun onLongClick(view: View): Boolean {
		// showing save dialog
		val inflater = LayoutInflater.from(activity)
		val viewDialog = inflater.inflate(R.layout.dialog_show_web_image, null)
		viewDialog.setOnClickListener(ShowWebImageClickListener(activity, 3))
		val builder = AlertDialog.Builder(
			activity,
			R.style.MaterialDesignDialogStyle
		)
		builder.setView(viewDialog)
		val dialog = builder.create()
		// no dimming so the image behind stays visible
		if (dialog.window != null) {
			dialog.window!!.setDimAmount(0.0f)
		}
		activity.dialog = dialog
		var generated: Dialog? = dialog
		// A finishing activity's window may already be going away, so the dialog is not shown
		// then.
		if (activity.isFinishing) generated = null
		generated?.show()

		// Returning false leaves the long press unconsumed.
		return false
	}
}
