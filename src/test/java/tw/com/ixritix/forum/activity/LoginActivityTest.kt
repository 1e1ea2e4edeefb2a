/*
 * Checks LoginActivity's password login, its failure handling, registration with live field
 * checks, the Facebook and Google buttons, and the hand-off of an unknown Google account to
 * ThirdPartyRegisterActivity. Before each test MainActivity is set up and the test waits for
 * TaggedHolder's token; a drawer view is then clicked, the started intent is taken from
 * MainActivity's shadow, and LoginActivity is built from it. Small extension helpers type, click
 * and read TextInputLayout errors by view id, and messageShown waits for a dialog message other
 * than the processing text. Outcomes are read from the shadow's result and from TaggedHolder's
 * login data.
 */
package tw.com.ixritix.forum.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.bridge.TaggedHolder
import app.forum.data.GoogleAccount
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Log in with account and password (job 21) and register (job 22), opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in start() before every test, so each test opens its screen from a fresh MainActivity.
     */
    private lateinit var main: MainActivity

    /** The app's start: the main screen, which fetches the access token. */
    @Before
    fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each test goes on only after TaggedHolder reports a token.
        TestLogin.waitFor("the access token") { TaggedHolder.getInstance().getToken().isNotEmpty() }
    }

    /** The drawer's login (drawerButton) or register (homeItem) item, and the screen it starts. */
    private fun openFromDrawer(item: View): LoginActivity {
        // The view passed in picks the page; registerWithLiveFieldChecks checks the register
        // header after opening through homeItem.
        item.performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The pages appear after setup, so the test waits until the register button can be found.
        TestLogin.waitFor("the login pages") { login.findViewById<View>(R.id.button_submit_register) != null }
        return login
    }

    /**
     * Each helper uses !!, so a wrong id fails at once with a NullPointerException instead of
     * doing nothing.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    /**
     * Null when the layout shows no error, which the register test asserts after the fixes.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id)!!.error?.toString()

    private fun messageShown(): String {
        // Set inside the wait's condition, so the text that ended the wait is what gets returned.
        var text = ""
        TestLogin.waitFor("a message") {
            val d = ShadowDialog.getLatestDialog() as? AlertDialog
            text = d?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
            // The processing dialog may be the latest one at first; skipping its text keeps the
            // wait going until the answer dialog replaces it.
            text.isNotEmpty() && text != app.getString(R.string.api_processing)
        }
        return text
    }

    @Test
    fun passwordLoginReturnsNicknameAndPhoneAuth() {
        val login = openFromDrawer(main.bindingNav.drawerButton)
        login.type(R.id.edittext_userid_login_main, "alice")
        login.type(R.id.edittext_passwd_login_main, "alice123")
        // alice's result has isPhoneAuth true and bob's in the next test has it false, so both
        // values of the extra are covered.
        login.click(R.id.button_submit_login_main)

        TestLogin.waitFor("the login screen to close") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("Alice", shadowOf(login).resultIntent.getStringExtra("nickname"))
        assertTrue(shadowOf(login).resultIntent.getBooleanExtra("isPhoneAuth", false))
        assertEquals("alice", TaggedHolder.getInstance().getLoginData()!!.user.userId)
    }

    /** A refused password shows the failure dialog; the screen stays and the next try works. */
    @Test
    fun wrongPasswordShowsTheFailureDialog() {
        val login = openFromDrawer(main.bindingNav.drawerButton)
        // Submitting with empty fields puts the user id error on its input layout, read at once
        // without waiting.
        login.click(R.id.button_submit_login_main)
        assertEquals(app.getString(R.string.login_input_error_userid_empty), login.error(R.id.textinputlayout_userid_login_main))

        login.type(R.id.edittext_userid_login_main, "bob")
        login.type(R.id.edittext_passwd_login_main, "wrong999")
        login.click(R.id.button_submit_login_main)
        assertEquals(app.getString(R.string.login_fail), messageShown())
        assertFalse(login.isFinishing)
        // No login data is stored after the refusal.
        assertNull(TaggedHolder.getInstance().getLoginData())

        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        // The user id stays typed; only the password changes for the retry.
        login.type(R.id.edittext_passwd_login_main, "bob12345")
        login.click(R.id.button_submit_login_main)
        TestLogin.waitFor("the login screen to close") { login.isFinishing }
        assertEquals("Bob", shadowOf(login).resultIntent.getStringExtra("nickname"))
        // The default of true makes this fail if the extra were missing, not only if it were true.
        assertFalse(shadowOf(login).resultIntent.getBooleanExtra("isPhoneAuth", true))
    }

    /** The register page's live checks (a taken nickname, a weak password) clear once fixed; then the registration logs the new member in. */
    @Test
    fun registerWithLiveFieldChecks() {
        val login = openFromDrawer(main.bindingNav.homeItem)
        assertEquals(app.getString(R.string.login_button_register), login.findViewById<TextView>(R.id.tv_login_header)!!.text.toString())

        login.type(R.id.edittext_nickname_register, "Alice")
        // The nickname check is asynchronous, so its error is awaited rather than read at once.
        TestLogin.waitFor("the nickname check") { login.error(R.id.textinputlayout_nickname_register) == "此暱稱已被使用" }
        login.type(R.id.edittext_passwd_register, "short")
        TestLogin.waitFor("the password check") { login.error(R.id.textinputlayout_passwd_register) == "密碼須為6-16個英數字混合" }

        login.type(R.id.edittext_nickname_register, "Carol")
        login.type(R.id.edittext_userid_register, "carol01")
        login.type(R.id.edittext_passwd_register, "carol123")
        // Typing clears a field's error at once; the server's answers mark the fields valid again.
        val form = login.supportFragmentManager.fragments.filterIsInstance<app.forum.ui.RegisterFragment>().single()
        // Waits on the fragment's own flags, since cleared errors alone do not show that the
        // checks have passed.
        TestLogin.waitFor("the server checks to pass") { form.nicknameValid && form.passwordValid && form.useridValid }
        assertEquals(null, login.error(R.id.textinputlayout_nickname_register))
        assertEquals(null, login.error(R.id.textinputlayout_passwd_register))
        login.type(R.id.edittext_passwd_again_register, "carol123")
        login.findViewById<android.widget.CheckBox>(R.id.checkbox_utos)!!.isChecked = true
        login.click(R.id.button_submit_register)

        TestLogin.waitFor("the registration") { login.isFinishing }
        assertEquals("Carol", shadowOf(login).resultIntent.getStringExtra("nickname"))
        // The new account's user id becomes the stored login.
        assertEquals("carol01", TaggedHolder.getInstance().getLoginData()!!.user.userId)
    }

    /** The Facebook and Google buttons start their sign-in screens (job 23); their answers come back to this screen. */
    @Test
    fun facebookAndGoogleButtonsStartTheirSignIn() {
        val login = openFromDrawer(main.bindingNav.drawerButton)
        login.click(R.id.rl_facebook_login)
        // Only the started intent's class is checked; the Facebook screen itself is not run.
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).nextStartedActivityForResult.intent.component!!.className)
        login.click(R.id.rl_google_login)
        val google = shadowOf(login).nextStartedActivityForResult
        // REQUEST_GOOGLE_LOGIN is read from the activity, so the test follows whatever value it
        // holds.
        assertEquals(login.REQUEST_GOOGLE_LOGIN, google.requestCode)
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.intent.component!!.className)
    }

    /** Google sign-in's account that the server doesn't know goes on to third-party registration (request 1003). */
    @Test
    fun unknownGoogleAccountGoesToThirdPartyRegistration() {
        val login = openFromDrawer(main.bindingNav.drawerButton)
        // Calls the view model directly with a made-up GoogleAccount, skipping Google's sign-in
        // screen.
        login.loginViewModel!!.loginWithGoogle(login.loginFrom, GoogleAccount("g-1", "dave@example.com", "Dave", "google-token-dave"))
        // The started-activity queue is the application's: earlier starts are passed over.
        var registration: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        TestLogin.waitFor("the registration screen") {
            // Each poll drains the queue and drops other intents until the
            // ThirdPartyRegisterActivity one is found; generateSequence stops at the first null.
            registration = generateSequence { shadowOf(login).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ThirdPartyRegisterActivity::class.java.name }
            registration != null
        }
        // 1003 is also the request code the result is delivered with below.
        assertEquals(1003, registration!!.requestCode)
        val started = registration!!.intent
        assertEquals("google-token-dave", started.getStringExtra("googleIdToken"))
        assertEquals("Dave", started.getStringExtra("googleNickname"))

        // The registration screen's result (1003) is handed on to the screen that opened the login.
        val registered = Intent().putExtra("nickname", "Dave").putExtra("picture", "").putExtra("isPhoneAuth", false)
        // Delivers result code 1003 for the registration request; LoginActivity is then expected
        // to finish with RESULT_OK and the same nickname.
        shadowOf(login).receiveResult(started, 1003, registered)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("Dave", shadowOf(login).resultIntent.getStringExtra("nickname"))
    }
}
