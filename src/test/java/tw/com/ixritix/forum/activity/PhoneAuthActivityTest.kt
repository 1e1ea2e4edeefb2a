/*
 * Robolectric tests for PhoneAuthActivity, started with a logged-in but unverified member. Setup
 * starts the main screen and waits for its token and start-up calls. It then logs in alice through
 * the API service and stores the response JSON with the phone-authed flag cleared. Tests type a
 * number, request a code, type the code the test server last issued (or a different one), and
 * submit. Messages are read from the newest dialog's title. Success is judged by the result code
 * 2004, the isPhoneAuth extra and the isPhoneAuthed preference.
 */
package tw.com.ixritix.forum.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.bridge.TaggedHolder
import com.google.gson.Gson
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
import tw.com.ixritix.forum.TestServer
import tw.com.ixritix.forum.TestLogin

/**
 * Phone verification (job 25), started with the intent the drawer's post item builds for a member
 * who is logged in but not verified.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAuthActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    /** The app's start (token), then alice logged in as the login path stores it, not yet verified. */
    @Before
    fun startLoggedIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("the access token") { TaggedHolder.getInstance().getToken().isNotEmpty() }
        // Waiting for the start's own calls keeps this login from racing with them.
        TestLogin.awaitStartCalls()
        val login = runBlocking { ApiProvider.getService().login("alice", "alice123") }.body()!!
        TaggedHolder.getInstance().setLoginData(Gson().toJson(login))
        // Every test begins unverified, so the isPhoneAuthed checks at the end of each test
        // reflect only what the screen did.
        TaggedHolder.getInstance().setPhoneAuthed(false)
    }

    private fun open(): Activity {
        // The extras activityFrom 1001 and target "main" are the ones the calling path supplies.
        val intent = Intent().setClassName(app, PhoneAuthActivity::class.java.name)
            .putExtra("activityFrom", 1001).putExtra("target", "main")
        return Robolectric.buildActivity(PhoneAuthActivity::class.java, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /** The newest message dialog's text, once it is not the "processing" one. */
    private fun messageShown(): String {
        var text = ""
        waitUntil("a message") {
            val d: Dialog? = ShadowDialog.getLatestDialog()
            // The text is read from the AlertDialog's title view. An absent or hidden dialog
            // yields an empty string, which keeps the poll going.
            text = d?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() ?: ""
            text.isNotEmpty() && text != app.getString(R.string.api_processing)
        }
        return text
    }

    @Test
    fun codeSentThenVerifiedReturns2004() {
        val screen = open()
        screen.type(R.id.edittext_phone_number_phone_auth, "0912345678")
        screen.click(R.id.button_phone_number_phone_auth)
        // Reaching the code step shows the code row and hides the phone row, which the next
        // assertion confirms.
        waitUntil("the code step") { screen.findViewById<View>(R.id.rl_code_phone_auth)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rl_phone_number)!!.visibility)
        // The code sent closes 處理中….
        waitUntil("處理中… closed") { ShadowDialog.getShownDialogs().none { it.isShowing } }

        // lastPhoneCode is the code the test server issued for the request just made, so the
        // submitted code matches.
        screen.type(R.id.edittext_code_phone_auth, TestServer.server.lastPhoneCode())
        screen.click(R.id.button_code_phone_auth)
        waitUntil("the screen to close") { screen.isFinishing }
        // 2004 is the result code this screen returns on success, and the caller reads the
        // isPhoneAuth extra.
        assertEquals(2004, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("isPhoneAuth", false))
        assertTrue(TaggedHolder.getInstance().getBooleanPref("isPhoneAuthed"))
    }

    /** An empty number, a refused number and a wrong code each show their message; the screen stays. */
    @Test
    fun emptyOrWrongInputShowsMessages() {
        val screen = open()
        screen.click(R.id.button_phone_number_phone_auth)
        // An empty number is rejected locally with a resource string, before anything is sent.
        assertEquals(app.getString(R.string.phone_auth_error_phone_empty), messageShown())

        screen.type(R.id.edittext_phone_number_phone_auth, "12345")
        screen.click(R.id.button_phone_number_phone_auth)
        // A five-digit number reaches the server, whose refusal text is shown as is.
        assertEquals("手機號碼格式錯誤", messageShown())

        screen.type(R.id.edittext_phone_number_phone_auth, "0912345678")
        screen.click(R.id.button_phone_number_phone_auth)
        waitUntil("the code step") { screen.findViewById<View>(R.id.rl_code_phone_auth)!!.visibility == View.VISIBLE }
        // This picks a code guaranteed to be wrong: "000000" unless the server issued exactly
        // that, in which case "111111" is used.
        screen.type(R.id.edittext_code_phone_auth, "000000".takeIf { it != TestServer.server.lastPhoneCode() } ?: "111111")
        screen.click(R.id.button_code_phone_auth)
        assertEquals("驗證碼錯誤", messageShown())
        assertFalse(screen.isFinishing)
        // A failed code leaves both the screen and the stored verification flag unchanged.
        assertFalse(TaggedHolder.getInstance().getBooleanPref("isPhoneAuthed"))
    }
}
