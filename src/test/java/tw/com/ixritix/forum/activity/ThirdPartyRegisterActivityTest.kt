/*
 * Robolectric test for third-party registration, driven with the extras the login screen sends for
 * an unknown Google account. Each test first starts MainActivity and waits for an access token,
 * since registration calls need one. open builds the registration screen from the loginBy,
 * googleIdToken and googleNickname extras. confirmDialog polls until an AlertDialog is showing.
 * The test pauses the main screen, drives the form and then the confirmation dialog, and checks
 * the result code and extras. It then resumes the main screen to see the new login taken up.
 */
package tw.com.ixritix.forum.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.bridge.TaggedHolder
import enums.LoginType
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.TestLogin

/** Third-party registration (job 24), opened with the extras the login screen sends for an unknown Google account. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyRegisterActivityTest {

    /**
     * Kept across the test so it can be paused before registering and restarted afterwards.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Blocks until the app's startup has stored a non-empty access token.
        TestLogin.waitFor("the access token") { TaggedHolder.getInstance().getToken().isNotEmpty() }
    }

    private fun open(nickname: String): ThirdPartyRegisterActivity {
        val extras = Bundle()
        extras.putSerializable("loginBy", LoginType.GOOGLE)
        // The token embeds the nickname, so different nicknames never share a token.
        extras.putString("googleIdToken", "google-token-$nickname")
        extras.putString("googleNickname", nickname)
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ThirdPartyRegisterActivity::class.java.name).putExtras(extras)
        return Robolectric.buildActivity(ThirdPartyRegisterActivity::class.java, intent).setup().get()
    }

    /**
     * The dialog can appear after the click returns, so waitFor retries. takeIf skips a latest
     * dialog that has already been dismissed.
     */
    private fun confirmDialog(): AlertDialog {
        var dialog: AlertDialog? = null
        TestLogin.waitFor("the confirmation") {
            dialog = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            dialog != null
        }
        return dialog!!
    }

    /** The prefilled nickname, the terms box, the confirmation: the new member's nickname goes back under 1003, and the app is logged in as the member. */
    @Test
    fun nicknameTermsAndSubmitRegister() {
        main.pause().stop()
        val screen = open("Erin")
        assertEquals("Erin", screen.findViewById<EditText>(R.id.edittext_nickname_tp_register)!!.text.toString())

        // Without the terms nothing is sent, and the button still answers.
        screen.findViewById<View>(R.id.button_confirm_tp_register)!!.performClick()
        // With the terms box unchecked, the click shows no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        screen.findViewById<CheckBox>(R.id.checkbox_utos_tp_register)!!.isChecked = true
        screen.findViewById<View>(R.id.button_confirm_tp_register)!!.performClick()

        val confirm = confirmDialog()
        // The confirmation message embeds the prefilled nickname.
        assertEquals("確定使用Erin為範例站暱稱?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmation gives way to the processing message.
        TestLogin.waitFor("the processing message") {
            // The latest dialog becomes the processing message. The ?. chain keeps the check
            // false, rather than throwing, while that dialog has no message view.
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString() == screen.getString(R.string.api_processing)
        }
        // Finishing marks the end of registration, after which the result can be read.
        TestLogin.waitFor("the registration") { screen.isFinishing }
        // 1003 is the result code the screen returns for a completed registration.
        assertEquals(1003, shadowOf(screen).resultCode)
        assertEquals("Erin", shadowOf(screen).resultIntent.getStringExtra("nickname"))
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("isPhoneAuth", true))

        main.restart().resume()
        // The restarted main screen stores a login whose nickname matches the registered one.
        TestLogin.waitFor("the stored login") { TaggedHolder.getInstance().getLoginData()?.user?.nickname == "Erin" }
        assertTrue(main.get().controllerState!!.active)
        // The drawer shows the new member.
        TestLogin.waitFor("the drawer's nickname") { main.get().bindingNav.nicknameText.text.toString() == "Erin" }
        // Logged in, not yet phone-verified: posting asks for the phone, not the login.
        main.get().bindingMain.tvPostArticleList.performClick()
        // The member is logged in but not phone-verified, so posting starts PhoneAuthActivity
        // instead of the login screen.
        assertEquals(PhoneAuthActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }
}
