/*
 * Robolectric tests for the change-password screen, reached the way the app reaches it. Each test
 * first calls startAs, which starts the app and registers a fresh member, and only then calls
 * open. open clicks the settings screen's change-password row and builds whatever activity the
 * started intent names. The tests type into the form and read errors back from its
 * TextInputLayouts. They find the outcome dialog by polling, then log in through the API service
 * to see which password the server now accepts.
 */
package tw.com.ixritix.forum.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.bridge.TaggedHolder
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestLogin

/**
 * Change password (job 27), opened from the settings screen's row as the app opens it.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordSettingsActivityTest {

    /**
     * The application from Robolectric, used here only to resolve string resources for comparison.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A thin wrapper over TestLogin.waitFor; the label only names what is being waited for.
     */
    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /** The app's start, then a new member [userid] registered (and so logged in) for this test alone. */
    private fun startAs(userid: String) {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Registration runs only after the shared holder holds a non-empty access token, which the
        // main screen's start obtains.
        waitUntil("the access token") { TaggedHolder.getInstance().getToken().isNotEmpty() }
        TestLogin.register(userid)
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(): Activity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_change_password_settings)!!.performClick()
        // nextStartedActivity pops the intent the row's click started, so the test opens the class
        // the row really starts rather than a fixed one.
        val intent: Intent = shadowOf(settings).nextStartedActivity
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Setting the text fires the field's text watchers, as typing would, so the screen's checks
     * run.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Returns null when the layout shows no error, which the later assertion relies on.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id)!!.error?.toString()

    private fun resultDialog(): AlertDialog {
        var dialog: AlertDialog? = null
        // Polls until the newest dialog is showing and has a message that is neither empty nor the
        // processing text. This skips the progress dialog that is shown while the request runs.
        waitUntil("the result dialog") {
            dialog = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString()
                    ?.let { m -> m.isNotEmpty() && m != app.getString(R.string.api_processing) } == true
            }
            dialog != null
        }
        return dialog!!
    }

    /**
     * Blocking login call; a missing body counts as false, the same as a refused login.
     */
    private fun loginWorks(userid: String, password: String) =
        runBlocking { ApiProvider.getService().login(userid, password) }.body()?.isLogin == true

    @Test
    fun passwordIsChangedAndTheScreenCloses() {
        startAs("erin01")
        val screen = open()
        screen.type(R.id.edittext_current_password, "start123")
        screen.type(R.id.edittext_new_password, "newpass99")
        screen.type(R.id.edittext_confirm_new_password, "newpass99")
        screen.findViewById<View>(R.id.confirm_button)!!.performClick()

        val dialog = resultDialog()
        assertEquals(app.getString(R.string.password_settings_reset_ok), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the work posted by the button's click finish before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // Checking both passwords proves the new one replaced the old one rather than being added
        // beside it.
        assertTrue(loginWorks("erin01", "newpass99"))
        assertFalse(loginWorks("erin01", "start123"))
    }

    /** Local checks, the server's live check of the new password shown and then cleared, and a refused change (wrong current password). */
    @Test
    fun checksAndWrongCurrentPassword() {
        startAs("fred01")
        val screen = open()
        screen.findViewById<View>(R.id.confirm_button)!!.performClick()
        // Submitting the empty form sets an error on the current-password field without any
        // network call.
        assertEquals(app.getString(R.string.password_settings_password_empty), screen.error(R.id.textinputlayout_current_password))

        screen.type(R.id.edittext_current_password, "wrong999")
        screen.type(R.id.edittext_new_password, "short")
        // The new password's error comes back from the server asynchronously, so it is polled
        // rather than asserted at once.
        waitUntil("the server's check of the new password") { screen.error(R.id.textinputlayout_new_password) == "密碼須為6-16個英數字混合" }
        screen.type(R.id.edittext_confirm_new_password, "other123")
        // A mismatched confirmation is checked locally, so the error is asserted without waiting.
        assertEquals(app.getString(R.string.login_register_error_passwd_again_different), screen.error(R.id.textinputlayout_confirm_new_password))

        screen.type(R.id.edittext_new_password, "newpass99")
        // Typing clears the field's error at once; the server's answer marks the new password valid again.
        val form = screen as PasswordSettingsActivity
        // Waits until both of these PasswordSettingsActivity flags are true, which happens once
        // the server has answered for the corrected new password.
        waitUntil("the new password's check to clear") { form.newPasswordError && form.currentPasswordError }
        assertEquals(null, screen.error(R.id.textinputlayout_new_password))
        screen.type(R.id.edittext_confirm_new_password, "newpass99")
        screen.findViewById<View>(R.id.confirm_button)!!.performClick()
        val dialog = resultDialog()
        // The server's refusal (error type 2) says why.
        assertEquals("原密碼錯誤", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A refused change leaves the screen open, and the old password still logs in.
        assertFalse(screen.isFinishing)
        assertTrue(loginWorks("fred01", "start123"))
    }
}
