/*
 * Exercises FacebookRegisterActivity by building it directly with a Facebook token extra and a
 * nickname extra, after MainActivity is set up and TaggedHolder holds a non-empty token. Tests
 * cover creating a new account, binding the token to an existing account after a wrong then a
 * right password, and a null token. The screen's private binding and errorDialog fields are read
 * by reflection, so renaming either field breaks these helpers. Results are checked through the
 * shadow's result code and intent and through preferences stored in TaggedHolder.
 */
package tw.com.ixritix.forum.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.bridge.TaggedHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.com.ixritix.forum.databinding.FacebookRegisterBinding

/**
 * FacebookRegisterActivity (job 24; nothing starts it, so it is started with the extras it reads):
 * a new account for the Facebook token, or the token bound to an existing account.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookRegisterActivityTest {

    /**
     * MainActivity is set up only for the token it leaves in TaggedHolder; the wait blocks until
     * one is present.
     */
    private fun start(token: String?): FacebookRegisterActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitTrue { TaggedHolder.getInstance().getToken().isNotEmpty() }
        val intent = Intent(RuntimeEnvironment.getApplication(), FacebookRegisterActivity::class.java)
            .putExtra("fbAccessToken", token).putExtra("fbNickname", "Fiona")
        return Robolectric.buildActivity(FacebookRegisterActivity::class.java, intent).setup().get()
    }

    /**
     * Polls every 20 ms, idling the main looper before each check so posted callbacks run; with
     * the 10 s deadline that is at most about 500 rounds before the AssertionError.
     */
    private fun awaitTrue(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("not within 10 s")
    }

    /**
     * Reads the declared field binding by reflection; getDeclaredField throws NoSuchFieldException
     * if it is renamed.
     */
    private val FacebookRegisterActivity.views: FacebookRegisterBinding
        get() = FacebookRegisterActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(this) as FacebookRegisterBinding

    /** The title of the error dialog the screen shows, if one is showing. */
    private fun errorTitle(activity: FacebookRegisterActivity): String? {
        val dialog = FacebookRegisterActivity::class.java.getDeclaredField("errorDialog").apply { isAccessible = true }.get(activity) as AlertDialog?
        return dialog?.takeIf { it.isShowing }?.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    }

    /**
     * Unchecked cast: fails if no dialog was shown or the latest one is not an AppCompat
     * AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun newAccountAfterConfirmingTheNickname() {
        val activity = start("fb-fiona")
        // The agreement row is ticked before the new-account button is pressed.
        activity.views.agreeRow.performClick()
        activity.views.newAccountButton.performClick()
        // The positive button of the nickname confirmation goes ahead with the new account.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitTrue { activity.isFinishing }
        // Both success paths finish with result code 1003 and the nickname in the result intent.
        assertEquals(1003, shadowOf(activity).resultCode)
        assertEquals("Fiona", shadowOf(activity).resultIntent.getStringExtra("nickname"))
        assertEquals("fb", TaggedHolder.getInstance().getStringPref("lastLoginType"))
    }

    @Test
    fun bindExistingAccountAndWrongPassword() {
        val activity = start("fb-bob")
        activity.views.oldAccountTab.performClick()
        activity.views.userIdInput.setText("bob")
        activity.views.passwordInput.setText("wrong999")
        activity.views.oldAccountButton.performClick()
        // The wrong password keeps the screen open with the error dialog showing this title.
        awaitTrue { errorTitle(activity) == "帳號或密碼錯誤" }

        // The retry uses the same screen and user id; only the password changes.
        activity.views.passwordInput.setText("bob12345")
        activity.views.oldAccountButton.performClick()
        awaitTrue { activity.isFinishing }
        assertEquals(1003, shadowOf(activity).resultCode)
        assertEquals("Bob", shadowOf(activity).resultIntent.getStringExtra("nickname"))
        assertTrue(TaggedHolder.getInstance().getBooleanPref("isBindFacebook"))
    }

    @Test
    fun missingTokenShowsTheErrorAndCloses() {
        val activity = start(null)
        // With a null token the latest dialog is the error; its positive button closes the screen
        // with RESULT_CANCELED.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
