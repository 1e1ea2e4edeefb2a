/*
 * Completes phone verification: dismisses the dialog held in appCompatDelegate if present, marks
 * the account as phone-authenticated, and closes the activity with result code 2004 and an
 * isPhoneAuth extra set to true.
 */
package app.async

import android.content.Intent
import android.os.Bundle
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.activity.PhoneAuthActivity

internal class PhoneAuthFinishLambda(private val activity: PhoneAuthActivity) {
    suspend fun run() {
        val progressDialog = activity.appCompatDelegate
        if (progressDialog != null) {
            progressDialog.dismiss()
        }
        val accountManager = TaggedHolder.getInstance()
        accountManager.setPhoneAuthed(true)
        val bundle = Bundle().apply{
            putBoolean("isPhoneAuth", true)
        }
        val intent = Intent().apply{
            putExtras(bundle)
        }
        activity.setResult(2004, intent)
        activity.finish()
    }
}
