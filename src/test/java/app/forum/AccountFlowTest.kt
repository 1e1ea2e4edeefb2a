/*
 * Runs the account view models against the forum server once MainActivity has stored an access
 * token in the shared TaggedHolder. Each check builds a fresh AuthViewModel on AppServiceHub(12)
 * and starts a login or registration. It then blocks in await until one of the model's LiveData
 * states holds a value. Registration runners are launched on the model's own scope with
 * Dispatchers.IO, so their result arrives later and must be waited for, not read at once. The kind
 * of login that succeeded is checked through the holder's "lastLoginType" preference.
 */
package app.forum

import androidx.lifecycle.LiveData
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.forum.data.GoogleAccount
import app.forum.data.LineAccount
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineProfile
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.ixritix.forum.TestLogin
import tw.com.ixritix.forum.activity.MainActivity

/**
 * The account view models against the forum server stand-in, after the app's start (MainActivity),
 * which fetches the access token every later call carries.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {

    /**
     * A getter, so every use calls getInstance() again instead of keeping one reference taken when
     * the test object was built.
     */
    private val holder get() = TaggedHolder.getInstance()

    @Before
    fun startApp() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No view model call starts until the holder's token is non-empty, because every later
        // call carries that token.
        TestLogin.waitFor("the access token") { holder.getToken().isNotEmpty() }
    }

    /**
     * Polls through TestLogin.waitFor until the LiveData's current value is non-null, then returns
     * that value; it reads value directly, so only the latest posted value is seen.
     */
    private fun <T> LiveData<T>.await(): T {
        TestLogin.waitFor("a value") { value != null }
        return value!!
    }

    /** Job 23: a known Facebook/Google/LINE token logs the member in; an unknown one asks for registration. */
    @Test
    fun thirdPartyLogins() {
        // A token the server knows ends on messageState with the member's user.
        val fb = AuthViewModel(AppServiceHub(12)).apply { loginWithFacebook(1000001, "fb-alice") }
        assertEquals("Alice", fb.messageState.await().user.nickname)
        assertEquals("fb", holder.getStringPref("lastLoginType"))
        // The same id with an unknown token yields busyState false instead of a user.
        val fbNew = AuthViewModel(AppServiceHub(12)).apply { loginWithFacebook(1000001, "fb-new") }
        assertEquals(false, fbNew.busyState.await())

        // A known Google account's result is published on pageState, where user is nullable.
        val google = AuthViewModel(AppServiceHub(12)).apply { loginWithGoogle(1000001, GoogleAccount("g1", "a@mail.example", "Alice", "google-alice")) }
        assertEquals("Alice", google.pageState.await().user!!.nickname)
        assertEquals("google", holder.getStringPref("lastLoginType"))

        // The LINE result comes back on errorState.
        val line = AuthViewModel(AppServiceHub(12)).apply { loginWithLine(1000001, lineAccount("line-alice")) }
        assertEquals("Alice", line.errorState.await().user!!.nickname)
        val newLine = lineAccount("line-new")
        // An unknown LINE account is posted back on eventState as the very LineAccount passed in,
        // compared by equality.
        assertEquals(newLine, AuthViewModel(AppServiceHub(12)).apply { loginWithLine(1000001, newLine) }.eventState.await())
    }

    /** Job 24: third-party registration (as ThirdPartyRegisterClickListener2 runs it): a taken nickname, Facebook and LINE. */
    @Test
    fun thirdPartyRegistration() {
        val taken = AuthViewModel(AppServiceHub(12))
        // ResponseHandler runs off the main thread on the model's scope; nickname "Alice" is
        // already taken, so bindState gets the taken-nickname message.
        taken.viewModelScope.launch(Dispatchers.IO) { ResponseHandler(taken, "Alice", "google-gina").run() }
        assertEquals("此暱稱已被使用", taken.bindState.await())

        val fbTaken = AuthViewModel(AppServiceHub(12))
        fbTaken.viewModelScope.launch(Dispatchers.IO) { LoginRequestTask(fbTaken, "Alice", "fb-fay").run() }
        assertEquals("此暱稱已被使用", fbTaken.bindState.await())
        val fb = AuthViewModel(AppServiceHub(12))
        // Same token with a free nickname succeeds, and flagState carries the nickname in its date
        // field.
        fb.viewModelScope.launch(Dispatchers.IO) { LoginRequestTask(fb, "Fay", "fb-fay").run() }
        assertEquals("Fay", fb.flagState.await().date)
        assertEquals("fb", holder.getStringPref("lastLoginType"))

        val line = AuthViewModel(AppServiceHub(12))
        // This runner is started with invoke() rather than run().
        line.viewModelScope.launch(Dispatchers.IO) { LoginResponseLambda(line, "Lina", "line-lina").invoke() }
        assertEquals("Lina", line.flagState.await().date)
    }

    /**
     * LineAccessToken takes the token, an expiry of 3_600_000 ms (one hour) and an issue time of
     * 0.
     */
    private fun lineAccount(token: String) =
        LineAccount(LineProfile("u-$token", "Line"), LineCredential(LineAccessToken(token, 3_600_000L, 0L)))
}
