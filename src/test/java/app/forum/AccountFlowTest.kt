package app.forum

import android.os.Looper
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
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.AccountRepository
import tw.com.ixritix.forum.TestServer
import tw.com.ixritix.forum.activity.MainActivity

/**
 * The account view models against the forum server stand-in, after the app's start (MainActivity),
 * which fetches the access token every later call carries.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {

    private val holder get() = TaggedHolder.getInstance()

    @Before
    fun startApp() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitValue { holder.getToken().takeIf { it.isNotEmpty() } }
    }

    /** Runs the main looper until [read] gives a value (the calls answer on OkHttp's threads). */
    private fun <T> awaitValue(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value within 10 s")
    }

    private fun <T> LiveData<T>.await(): T = awaitValue { value }

    private fun login(userid: String, password: String): AuthViewModel =
        AuthViewModel(AppServiceHub(12)).apply { login(userid, password, 1000001) }

    /** Job 21: a password login gives the member (nickname, isPhoneAuth) and keeps the state. */
    @Test
    fun passwordLoginKeepsTheMember() {
        val member = login("alice", "alice123").logoutState.await()
        assertEquals("Alice", member.user.nickname)
        assertTrue(member.user.isPhoneAuth)
        assertEquals("alice", holder.getLoginData()!!.user.userId)
        assertEquals("input", holder.getStringPref("lastLoginType"))
        assertTrue(holder.getBooleanPref("isPhoneAuthed"))
    }

    /** A wrong password is refused: the error state is set and no member is kept. */
    @Test
    fun wrongPasswordIsRefused() {
        val vm = login("alice", "wrong999")
        assertEquals("all", vm.registerState.await())
        assertEquals(null, vm.logoutState.value)
        assertEquals(null, holder.getLoginData())
    }

    /** Job 22: registration logs the new member in; a nickname in use is reported by the server. */
    @Test
    fun registerNewMemberAndNicknameTaken() {
        // The form's live checks (account name, password) as the fields are typed.
        val checks = AuthViewModel(AppServiceHub(12)).apply { checkUserId("alice"); checkPassword("abc") }
        assertEquals("此帳號已被使用", checks.passwordState.await().description)
        assertEquals("密碼須為6-16個英數字混合", checks.profileState.await().description)

        val taken = AuthViewModel(AppServiceHub(12)).apply { register("carol01", "Alice", "carol123") }
        assertEquals("此暱稱已被使用", taken.bindState.await())

        val vm = AuthViewModel(AppServiceHub(12)).apply { register("carol01", "Carol", "carol123") }
        val member = vm.verifyState.await()
        assertEquals("Carol", member.user.nickname)
        assertEquals("carol01", holder.getStringPref("login_userid"))
        assertEquals("input", holder.getStringPref("lastLoginType"))
    }

    /** Job 25: the code sent to the phone verifies the member; a wrong code is refused. */
    @Test
    fun phoneVerification() {
        AuthViewModel(AppServiceHub(12)).apply { register("phone01", "Phone", "phone123") }.verifyState.await()
        val vm = PhoneAuthViewModel(AppServiceHub(13))
        vm.submitPhone("0912345678")
        assertTrue(vm.errorState.await())

        vm.verify("x" + TestServer.server.lastPhoneCode())
        assertEquals("驗證碼錯誤", vm.codeState.await())
        vm.verify(TestServer.server.lastPhoneCode())
        assertTrue(vm.verifyState.await())
    }

    /** Job 27: the password is changed with the current one; a wrong current one is refused. */
    @Test
    fun changePassword() {
        AuthViewModel(AppServiceHub(12)).apply { register("dave01", "Dave", "dave1234") }.verifyState.await()
        val check = AccountSettingsViewModel(AccountRepository()).apply { checkPassword("short", "newPassword") }
        assertEquals("密碼須為6-16個英數字混合", check.newPasswordLive.await().description)
        val wrong = AccountSettingsViewModel(AccountRepository()).apply { changePassword("nope1234", "newpass99") }
        assertEquals("原密碼錯誤", (wrong.errorLiveData.await() as tw.com.ixritix.forum.gson.ResultResponse).description)

        val vm = AccountSettingsViewModel(AccountRepository()).apply { changePassword("dave1234", "newpass99") }
        assertTrue((vm.errorLiveData.await() as tw.com.ixritix.forum.gson.ResultResponse).result)
        assertEquals("all", login("dave01", "dave1234").registerState.await())
        assertEquals("Dave", login("dave01", "newpass99").logoutState.await().user.nickname)
    }

    /** Job 23: a known Facebook/Google/LINE token logs the member in; an unknown one asks for registration. */
    @Test
    fun thirdPartyLogins() {
        val fb = AuthViewModel(AppServiceHub(12)).apply { loginWithFacebook(1000001, "fb-alice") }
        assertEquals("Alice", fb.messageState.await().user.nickname)
        assertEquals("fb", holder.getStringPref("lastLoginType"))
        val fbNew = AuthViewModel(AppServiceHub(12)).apply { loginWithFacebook(1000001, "fb-new") }
        assertEquals(false, fbNew.busyState.await())

        val google = AuthViewModel(AppServiceHub(12)).apply { loginWithGoogle(1000001, GoogleAccount("g1", "a@mail.example", "Alice", "google-alice")) }
        assertEquals("Alice", google.pageState.await().user!!.nickname)
        assertEquals("google", holder.getStringPref("lastLoginType"))
        val newGoogle = GoogleAccount("g2", "n@mail.example", "New", "google-new")
        assertEquals(newGoogle, AuthViewModel(AppServiceHub(12)).apply { loginWithGoogle(1000001, newGoogle) }.dataState.await())

        val line = AuthViewModel(AppServiceHub(12)).apply { loginWithLine(1000001, lineAccount("line-alice")) }
        assertEquals("Alice", line.errorState.await().user!!.nickname)
        val newLine = lineAccount("line-new")
        assertEquals(newLine, AuthViewModel(AppServiceHub(12)).apply { loginWithLine(1000001, newLine) }.eventState.await())
    }

    /** Job 29: a picked picture becomes the member's avatar on the server. */
    @Test
    fun avatarUpload() {
        AuthViewModel(AppServiceHub(12)).apply { register("erin01", "Erin", "erin1234") }.verifyState.await()
        val picture = MultipartBody.Part.createFormData("file", "a.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        val vm = AccountSettingsViewModel(AccountRepository()).apply { uploadPickImage(picture) }
        assertEquals(true, vm.passwordLiveData.await())
        val me = runBlocking { ApiProvider.getService().isLogin().body()!! }
        assertTrue(me.user.avatarUrl.contains("/image/avatar/avatar_erin01_"))
    }

    /** Job 24: third-party registration (as ThirdPartyRegisterClickListener2 runs it): nickname check, Google, Facebook and LINE. */
    @Test
    fun thirdPartyRegistration() {
        val check = AuthViewModel(AppServiceHub(12)).apply { loadByName("Alice") }
        assertEquals("此暱稱已被使用", check.resultState.await().description)

        val taken = AuthViewModel(AppServiceHub(12))
        taken.viewModelScope.launch(Dispatchers.IO) { ResponseHandler(taken, "Alice", "google-gina").run() }
        assertEquals("此暱稱已被使用", taken.bindState.await())

        val google = AuthViewModel(AppServiceHub(12))
        google.viewModelScope.launch(Dispatchers.IO) { ResponseHandler(google, "Gina", "google-gina").run() }
        assertEquals("Gina", google.flagState.await().date)
        assertEquals("google", holder.getStringPref("lastLoginType"))

        val fbTaken = AuthViewModel(AppServiceHub(12))
        fbTaken.viewModelScope.launch(Dispatchers.IO) { LoginRequestTask(fbTaken, "Alice", "fb-fay").run() }
        assertEquals("此暱稱已被使用", fbTaken.bindState.await())
        val fb = AuthViewModel(AppServiceHub(12))
        fb.viewModelScope.launch(Dispatchers.IO) { LoginRequestTask(fb, "Fay", "fb-fay").run() }
        assertEquals("Fay", fb.flagState.await().date)
        assertEquals("fb", holder.getStringPref("lastLoginType"))

        val line = AuthViewModel(AppServiceHub(12))
        line.viewModelScope.launch(Dispatchers.IO) { LoginResponseLambda(line, "Lina", "line-lina").invoke() }
        assertEquals("Lina", line.flagState.await().date)
        assertEquals("Lina", AuthViewModel(AppServiceHub(12)).apply { loginWithLine(1000001, lineAccount("line-lina")) }.errorState.await().user!!.nickname)
    }

    private fun lineAccount(token: String) =
        LineAccount(LineProfile("u-$token", "Line"), LineCredential(LineAccessToken(token, 3_600_000L, 0L)))
}
