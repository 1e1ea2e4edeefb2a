/*
 * Hosts the login and register screen: a two-page ViewPager plus Facebook, Google and Line sign-in
 * buttons, whose results go to AuthViewModel, whose LiveData states are then observed back into
 * LoginResultHandler instances. onCreate must run first, because bindingMain, googleLogin and
 * lineLogin are lateinit and the ViewModel is created there. The login source comes from the
 * launching intent, is saved to shared preferences, and is read back by initialLoginFrom when the
 * in-memory value is not one of two accepted codes. onActivityResult gives Facebook's
 * CallbackManager the first chance at each result, then branches on request code.
 */
package tw.com.ixritix.forum.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.u0_2
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.forum.data.GoogleAccount
import app.article.detail.MainPagerAdapter
import tw.com.ixritix.forum.api.ApiClient
import ui.binding.ActivityLoginBinding
import app.bridge.AppServiceHub
import app.bridge.LineLoginManager
import app.bridge.TaggedHolder
import callback.ActivityCallback
import app.login.ui.LoginFacebookCallback
import androidx.lifecycle.ViewModelProvider
import forum.dialog.InfoDialog
import app.async.ActivityRouter
import app.async.CallbackAdapter
import app.async.LoginButtonClickListener
import app.async.LoginResultHandler
import app.login.ui.ProfileCallback
import app.ixritix.dispatch.Dispatcher
import app.forum.AuthViewModel
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.ThreadDraft

class LoginActivity : AppCompatActivity() {
    lateinit var bindingMain: ActivityLoginBinding
    var loginViewModel: AuthViewModel? = null
    private var callbackManager: CallbackManager? = null
    var profileTracker: ProfileCallback? = null
    var flag = false
    /**
     * Stays 0 (DEFAULT_VALUE) until onCreate reads the "loginFrom" extra, and also when that extra
     * is absent.
     */
    var loginFrom = DEFAULT_VALUE
    private var target: String? = null // 目標頁面類型（"login" 或 "register"）

    // Google Login
    lateinit var googleLogin: GoogleSignInClient
    /**
     * Request codes must differ from each other and from 1003 so that onActivityResult can tell
     * which flow returned.
     */
    val REQUEST_GOOGLE_LOGIN = 10001

    // Line Login
    lateinit var lineLogin: LineLoginManager
    val REQUEST_LINE_LOGIN = 10002
    var pendingText: String = ""

    // 登入來源不是 1000001 / 1000002 時，改用先前存下的登入來源
    val initialLoginFrom get() = if (loginFrom != 1000001 && loginFrom != 1000002) {
        (AppServiceHub.getInstance().preferences as SharedPreferences).getInt("loginFrom", 0)
    } else {
        // Example: loginFrom 1000002 is returned as is, while loginFrom 0 falls back to the stored
        // "loginFrom" preference, or 0 if none is stored.
        loginFrom
    }

    /* ViewPager 頁面選擇監聽器 */
    private val pageChangeListener = ActivityRouter(this, 1)

    /* ViewPager 切換 Fragment 回調方法 */
    private val  activityCallback = ActivityCallback(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Facebook 的回傳結果先交給 CallbackManager 處理
        if (callbackManager?.onActivityResult(requestCode, resultCode, data) == true) {
            return
        }

        // Only a non-null data intent finishes the screen; the extras!! calls throw if that intent
        // carries no extras bundle.
        if (requestCode == 1003) {
            // 認證成功回來
            if (data != null) {
                val txns = ThreadDraft().apply {
                    date = data.extras!!.getString("nickname")
                    category = data.extras!!.getString("picture")
                    isVisible = data.extras!!.getBoolean("isPhoneAuth")
                }
                val b = Bundle()
                b.putString("nickname", txns.date)
                b.putBoolean("isPhoneAuth", txns.isVisible)
                val intent = Intent().apply {
                    putExtras(b)
                }
                // The result code comes from initialLoginFrom, so a source lost from memory is
                // recovered from preferences before being mapped.
                setResult(ApiClient.getResultCode(initialLoginFrom), intent)
                finish()
            }
        } else if (requestCode == REQUEST_GOOGLE_LOGIN) {
            try {
                // getResult throws ApiException when sign-in failed, which lands in the catch
                // below; null data skips login silently.
                val account = data?.let { GoogleSignIn.getSignedInAccountFromIntent(it).getResult(ApiException::class.java) }
                if (account != null) {
                    // 執行 google 登入
                    val googleAccount = GoogleAccount(account.id, account.email, account.displayName, account.idToken)
                    loginViewModel!!.loginWithGoogle(loginFrom, googleAccount)
                }
            } catch (e: ApiException) {
                val statusCode = e.statusCode
                val message = e.message
            }
        } else if (requestCode == REQUEST_LINE_LOGIN) {
            // Unlike the Google branch, Line results are only parsed when the user completed the
            // flow with RESULT_OK.
            if (resultCode == RESULT_OK) {
                try {
                    val loginResult = data?.let { LineLoginManager.parseLoginResult(it) }
                    if (loginResult != null) {
                        // 執行 line 登入
                        loginViewModel!!.loginWithLine(loginFrom, loginResult)
                    }
                } catch (e: ApiException) {
                    val statusCode = e.statusCode
                    val message = e.message
                }
            }
        }
    }

    /**
     * Order matters: the binding must exist before any view access, and loginFrom must be read
     * from the intent before MainPagerAdapter receives it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingMain = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(bindingMain.root)

        val factory = u0_2(AppServiceHub(12))
        loginViewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)

        // Each ViewModel state is wrapped in a CallbackAdapter with its own id and a
        // LoginResultHandler case 0 to 8, and is tied to this lifecycle so updates stop after
        // destroy.
        loginViewModel!!.loginState.observe(this, CallbackAdapter(7, LoginResultHandler(this, 0)))
        loginViewModel!!.memberState.observe(this, CallbackAdapter(8, LoginResultHandler(this, 1)))
        loginViewModel!!.busyState.observe(this, CallbackAdapter(9, LoginResultHandler(this, 2)))
        loginViewModel!!.couponState.observe(this, CallbackAdapter(10, LoginResultHandler(this, 3)))
        loginViewModel!!.messageState.observe(this, CallbackAdapter(11, LoginResultHandler(this, 4)))
        loginViewModel!!.pageState.observe(this, CallbackAdapter(12, LoginResultHandler(this, 5)))
        loginViewModel!!.dataState.observe(this, CallbackAdapter(13, LoginResultHandler(this, 6)))
        loginViewModel!!.errorState.observe(this, CallbackAdapter(14, LoginResultHandler(this, 7)))
        loginViewModel!!.eventState.observe(this, CallbackAdapter(6, LoginResultHandler(this, 8)))

        // 取得登入來源
        intent?.apply {
            loginFrom = getIntExtra("loginFrom", DEFAULT_VALUE)
            target = getStringExtra("target") // 取得 target 參數
        }
        // Persisting the source lets initialLoginFrom supply it later when loginFrom no longer
        // holds an accepted code.
        AppServiceHub.getInstance().putInt(loginFrom, "loginFrom")

        // 設置ViewPager
        bindingMain.viewpagerLogin.apply {
            adapter = MainPagerAdapter(supportFragmentManager, activityCallback, bindingMain, loginFrom)
            // With swiping off, the page only changes through setCurrentItem calls in code.
            setSwipeEnabled(false) // 禁止手勢滑動ViewPager
            offscreenPageLimit = 1
            addOnPageChangeListener(pageChangeListener)

            // 根據目標頁面設定顯示哪一個頁面
            if (target == "register") {
                setCurrentItem(1) // 顯示註冊頁面
                setRegisterMode(true)
                Dispatcher.getInstance().logScreenView(this@LoginActivity, getString(R.string.screen_name_register))
            } else {
                setCurrentItem(0) // 顯示登入頁面（預設）
                setRegisterMode(false)
                Dispatcher.getInstance().logScreenView(this@LoginActivity, getString(R.string.screen_name_login))
            }
        }

        // 點關閉按鈕退出
        bindingMain.imageviewCloseLogin.setOnClickListener(LoginButtonClickListener(this, 0))

        // Facebook Login
        // 初始化 FB SDK
        FacebookSdk.sdkInitialize(applicationContext)
        // The SDK is initialized before the CallbackManager is created and before LoginManager is
        // registered against it.
        callbackManager = CallbackManager.Factory.create()
        profileTracker = ProfileCallback(this, 1)
        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager, LoginFacebookCallback(this))
        bindingMain.rlFacebookLogin.setOnClickListener(LoginButtonClickListener(this, 1))

        // Google Login
        googleLogin = GoogleSignIn.getClient(
            applicationContext,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()
        )
        bindingMain.rlGoogleLogin.setOnClickListener(LoginButtonClickListener(this, 3))

        // Line Login
        lineLogin = LineLoginManager(applicationContext)
        bindingMain.rlLineLogin.setOnClickListener(LoginButtonClickListener(this, 2))
    }

    override fun onDestroy() {
        profileTracker?.stopTracking()
        profileTracker?.stopTracking()
        super.onDestroy()
    }

    /** Listens to page changes again after onStop removed the listener (a sub-screen covered this one). */
    override fun onRestart() {
        super.onRestart()
        bindingMain.viewpagerLogin.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * onRestart runs only after onStop, so the listener added in onCreate is never added twice on
     * first start.
     */
    override fun onStop() {
        bindingMain.viewpagerLogin.removeOnPageChangeListener(pageChangeListener) // 解除註冊監聽器
        super.onStop()
    }

    /**
     * Facebook 登入
     *
     * token 為 null 時改用目前的 AccessToken
     */
    fun loginWithFacebook(facebookToken: String?) {
        // Shadowing the parameter lets the method swap in the current AccessToken when the caller
        // passes null.
        var facebookToken = facebookToken
        if (facebookToken == null) {
            val token = AccessToken.getCurrentAccessToken()
            if (token != null) {
                facebookToken = token.token
            }
        }

        // Covers a null argument with no current token as well as an empty string; either case
        // shows a dialog and sends nothing to the ViewModel.
        if (facebookToken.isNullOrEmpty()) {
            // Token is empty, show a dialog
            val message = "Facebook 登入失敗 - accessToken 為空"
            InfoDialog(this, message).show()
            return
        }

        // The safe call means a missing ViewModel drops the login without an error.
        loginViewModel?.loginWithFacebook(loginFrom, facebookToken)
    }

    /**
     * 設置註冊模式
     */
    fun setRegisterMode(b:Boolean) {
        // true switches all five labels to register wording and false restores the login wording;
        // onCreate calls it to match the initial page.
        if (b) {
            bindingMain.tvOrLogin.text = getString(R.string.login_or_register_txt)
            bindingMain.tvLoginHeader.text = getString(R.string.login_button_register)
            bindingMain.tvFacebookButton.text = getString(R.string.login_facebook_register)
            bindingMain.tvGoogleButton.text = getString(R.string.login_google_register)
            bindingMain.tvLineButton.text = getString(R.string.login_line_register)
        } else {
            bindingMain.tvOrLogin.text = getString(R.string.login_or_txt)
            bindingMain.tvLoginHeader.text = getString(R.string.login_button_login)
            bindingMain.tvFacebookButton.text = getString(R.string.login_facebook_login)
            bindingMain.tvGoogleButton.text = getString(R.string.login_google_login)
            bindingMain.tvLineButton.text = getString(R.string.login_line_login)
        }
    }

    companion object {
        /**
         * 0 matches the default used when the "loginFrom" preference is read, so an unset source
         * reads the same in memory and in storage.
         */
        const val DEFAULT_VALUE = 0
    }

}
