/*
 * Handles one of three contact actions, chosen by the action code. Code 0 closes the screen and
 * code 1 opens the dialer with the office phone. Codes 2 and above, and any other value, send an
 * email.
 */
package app.async

import android.content.Intent
import android.net.Uri
import android.view.View
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ContactUsActivity

final class ContactUsClickListener(
    private val contactActivity: ContactUsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val a = contactActivity
        when (action) {
            0 -> a.finish()
            1 -> {
                val intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:${a.getString(R.string.office_phone)}")
                // If no app can handle the dial intent, the click does nothing.
                intent.resolveActivity(a.packageManager)?.let { _ ->
                    a.startActivity(intent)
                }
            }
            2 -> a.sendEmail()
            else -> a.sendEmail()
        }
    }
}
