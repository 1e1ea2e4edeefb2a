/*
 * Dispatches clicks by type: 0 closes the activity, 2 opens the dialer with the office phone, and
 * 1 or any other value submits the form.
 */
package app.async

import android.content.Intent
import android.net.Uri
import android.view.View
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PasswordSettingsActivity

class PasswordSettingsClickListener(private val activity: PasswordSettingsActivity, private val type: Int) :
    View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				activity.finish()
			}
			1 -> {
				activity.submitForm()
			}
			2 -> { // dial the office phone
				val intent = Intent(Intent.ACTION_DIAL)
				intent.data = Uri.parse("tel:" + activity.getString(R.string.office_phone))
				// The dial intent starts only when some app can resolve it; otherwise the click
				// does nothing.
				if (intent.resolveActivity(activity.packageManager) != null) {
					activity.startActivity(intent)
				}
			}
			else -> {
				activity.submitForm()
			}
		}
	}
}
