/*
 * Checks ContactUsActivity against the shared TestServer: a form prefilled from a logged-in
 * account and posted, a send during a server outage, and the submit button following the required
 * fields. Each test reaches the screen through MainActivity's drawer, taking the started intent
 * from MainActivity's shadow and building the contact activity from it, so whatever extras the
 * drawer sets are passed on. Server effects are measured as growth of contactMessages() from a
 * count taken just before submitting, so messages left by other tests do not matter. Dialogs are
 * found through ShadowDialog.getLatestDialog and matched by message text against string resources.
 */
package tw.com.ixritix.forum.activity

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestLogin
import tw.com.ixritix.forum.TestServer

@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {

    /**
     * One server object shared with other tests, so outage is reset in a finally block and message
     * counts are taken relative to before.
     */
    private val server = TestServer.server

    /** Opened from the drawer: the form is prefilled from the account and sent; the processing dialog closes. */
    private fun openFromDrawer(): ContactUsActivity {
        // MainActivity is set up only so its drawer item can be clicked and the intent it starts
        // captured.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bindingNav.logoutItem.performClick()   // the drawer's "contact us" item (MainNavSetupCoroutine)
        // nextStartedActivity takes the queued intent; checking its class catches the drawer
        // starting some other screen.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ContactUsActivity::class.java, intent).setup().get()
    }

    @Test
    fun formIsPrefilledFromTheAccountAndSent() {
        TestLogin.login("alice", "alice123")
        val activity = openFromDrawer()
        // The prefill arrives after login asynchronously, so the test waits on the name before
        // reading email and phone, which must be filled by then.
        TestLogin.waitFor("the account's data") { activity.binding.nameInput.text.toString() == "Alice" }
        assertEquals("alice@mail.example", activity.binding.emailInput.text.toString())
        assertEquals("0912000001", activity.binding.telInput.text.toString())
        // The processing dialog is already closed once the account's data has loaded.
        assertFalse(activity.loadingDialog!!.isShowing)

        val before = server.contactMessages().size
        activity.binding.contentInput.setText("請問如何追蹤作者？")
        // With content set on top of the prefilled fields, submit turns on.
        assertTrue(activity.binding.submitButton.isEnabled)
        activity.binding.submitButton.performClick()
        TestLogin.waitFor("the message on the server") { server.contactMessages().size == before + 1 }
        // last() is the message just sent, since the wait saw exactly one added.
        val sent = server.contactMessages().last()
        assertEquals("Alice", sent["name"])
        assertEquals("0912000001", sent["phone"])
        assertEquals("alice@mail.example", sent["email"])
        assertEquals("請問如何追蹤作者？", sent["content"])
        // userid matches the login name used above.
        assertEquals("alice", sent["userid"])

        TestLogin.waitFor("the thanks dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString() == activity.getString(R.string.contact_us_thanks)
        }
        assertFalse(activity.loadingDialog!!.isShowing)   // the "processing" dialog has closed
    }

    /** With the network down the message is not sent: the processing dialog closes and the retry prompt shows. */
    @Test
    fun sendWithTheNetworkDownAsksToRetry() {
        TestLogin.login("alice", "alice123")
        val activity = openFromDrawer()
        TestLogin.waitFor("the account's data") { activity.binding.nameInput.text.toString() == "Alice" }
        activity.binding.contentInput.setText("斷線時送出")
        try {
            // The finally block sets outage back to 0, so a failed wait cannot leave the shared
            // server down for later tests.
            server.outage = -1
            activity.binding.submitButton.performClick()
            TestLogin.waitFor("the retry prompt") {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                    ?.findViewById<TextView>(android.R.id.message)?.text?.toString() == activity.getString(R.string.contact_us_please_retry)
            }
        } finally {
            server.outage = 0
        }
        // After the failure the processing dialog is closed rather than left over the retry
        // prompt.
        assertFalse(activity.loadingDialog!!.isShowing)
    }

    /** A required field left empty keeps submit off, and nothing reaches the server. */
    @Test
    fun emptyRequiredFieldKeepsSubmitOff() {
        // No TestLogin.login call here, so name and email are typed by hand.
        val activity = openFromDrawer()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.nameInput.setText("訪客")
        activity.binding.emailInput.setText("guest@mail.example")
        assertFalse(activity.binding.submitButton.isEnabled)   // content is empty

        val before = server.contactMessages().size
        // A disabled button ignores the click, so the server count must not change.
        activity.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, server.contactMessages().size)

        activity.binding.contentInput.setText("內容")
        assertTrue(activity.binding.submitButton.isEnabled)
        // Clearing a filled field turns submit off again, so the check runs on every change and
        // not only once.
        activity.binding.nameInput.setText("")
        assertFalse(activity.binding.submitButton.isEnabled)
    }
}
