/*
 * Completes sign-up after a Google, Facebook or LINE login by letting the user confirm a nickname.
 * onCreate gets an AuthViewModel through a ViewModelProvider and observes three of its states with
 * callbacks bound to this activity. It then reads the provider type, token and nickname from the
 * launching intent and prefills the nickname field. If the type, token or nickname is missing,
 * onCreate shows a non-cancelable error dialog and returns before any form listener is attached.
 * The nickname is read trimmed, and validateNickname shows or hides an inline error message.
 */
package tw.com.ixritix.forum.activity

import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.u0_2

import androidx.lifecycle.ViewModelProvider

import ui.binding.ListStateBinding

import enums.LoginType

import app.forum.ui.FormTextWatcher

import app.bridge.AppServiceHub

import util.ViewUtils

import app.forum.AuthViewModel

import app.async.ThirdPartyRegisterClickListener
import app.async.ThirdPartyRegisterClickListener2
import app.async.ThirdPartyRegisterCallback
import app.async.TaskDispatcher

import app.chatroom.ui.CheckedChangeListener

import tw.com.ixritix.forum.R

/**
 * 第三方登入註冊
 *
 * Google/Facebook/LINE 登入後，設定暱稱完成註冊
 *
 * @see layout/activity_third_party_register.xml
 */
class ThirdPartyRegisterActivity : AppCompatActivity() {

    /**
     * Created in onCreate through the factory, so later code reaches it with !! or ?.
     */
    var viewModel: AuthViewModel? = null
    lateinit var bindingMain: ListStateBinding

    /**
     * Set from the "loginBy" serializable extra and read again by showLoginErrorDialog to pick the
     * message.
     */
    var loginBy: LoginType? = null
    var progressDialog: AlertDialog? = null

    // 第三方授權資料
    var fbAccessToken: String? = null
    /**
     * Starts as an empty string, unlike its neighbours, but onCreate overwrites it with the intent
     * extra, which may be null.
     */
    var fbNickname: String? = ""
    var googleIdToken: String? = null
    var googleNickname: String? = null
    var lineAccessToken: String? = null
    var lineNickname: String? = null

    // UTOS 同意狀態
    var utosAgreed = false

    companion object {
        const val NO_ERROR_CODE = 0
    }

    // region ============================== Lifecycle ==============================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingMain = ListStateBinding.inflate(layoutInflater)
        setContentView(bindingMain.root)

        val viewModelFactory = u0_2(AppServiceHub(12))
        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)

        // Registered with the activity as lifecycle owner before the intent is checked, so these
        // observers exist even when onCreate returns early.
        viewModel!!.flagState.observe(this, TaskDispatcher(5, ThirdPartyRegisterCallback(this, 0)))
        viewModel!!.bindState.observe(this, TaskDispatcher(6, ThirdPartyRegisterCallback(this, 1)))
        viewModel!!.resultState.observe(this, TaskDispatcher(7, ThirdPartyRegisterCallback(this, 2)))

        val intent = intent
        // The nullable cast turns a missing extra into null, which falls to the else branch; a
        // value of another type would throw ClassCastException.
        loginBy = intent.getSerializableExtra("loginBy") as LoginType?

        when (loginBy) {
            LoginType.FACEBOOK -> {
                fbAccessToken = intent.getStringExtra("fbAccessToken")
                fbNickname = intent.getStringExtra("fbNickname")
                // isNullOrEmpty rejects both absent and "" extras, and the early return leaves the
                // form without click listeners.
                if (fbAccessToken.isNullOrEmpty() || fbNickname.isNullOrEmpty()) {
                    showLoginErrorDialog()
                    return
                } else {
                    bindingMain.optionFour.setText(fbNickname)
                }
            }
            LoginType.GOOGLE -> {
                googleIdToken = intent.getStringExtra("googleIdToken")
                googleNickname = intent.getStringExtra("googleNickname")
                if (googleIdToken.isNullOrEmpty() || googleNickname.isNullOrEmpty()) {
                    showLoginErrorDialog()
                    return
                } else {
                    bindingMain.optionFour.setText(googleNickname)
                    // After the check above, the nickname is non-empty here, e.g. "Amy" is passed
                    // to loadByName.
                    googleNickname?.let { viewModel?.loadByName(it) }
                }
            }
            LoginType.LINE -> {
                lineAccessToken = intent.getStringExtra("lineAccessToken")
                lineNickname = intent.getStringExtra("lineNickname")
                if (lineAccessToken.isNullOrEmpty() || lineNickname.isNullOrEmpty()) {
                    showLoginErrorDialog()
                    return
                } else {
                    bindingMain.optionFour.setText(lineNickname)
                    lineNickname?.let { viewModel?.loadByName(it) }
                }
            }
            else -> {
                showLoginErrorDialog()
                return
            }
        }

        // These listeners are reached only when one of the three provider branches accepted the
        // intent data.
        bindingMain.optionOne.setOnClickListener(ThirdPartyRegisterClickListener(this, 2))
        bindingMain.optionThree.setOnCheckedChangeListener(CheckedChangeListener(2, this))
        bindingMain.refreshLayout.setOnClickListener(ThirdPartyRegisterClickListener(this, 1))

        val emptyEditText: EditText = bindingMain.optionFour
        val nicknameEditText = bindingMain.optionFour
        // Both variables hold the same nickname field, so the watcher observes and receives that
        // one view.
        emptyEditText.addTextChangedListener(FormTextWatcher(this, nicknameEditText))

        setupSubmitButton()
        bindingMain.listView.setOnClickListener(ThirdPartyRegisterClickListener(this, 0))
    }

    // endregion

    // region ============================== Nickname Functions ==============================

    fun getNickname(): String {
        // trim drops every char whose code is at most a space, e.g. "  Amy\n" becomes "Amy" and "
        // " becomes "", which validateNickname rejects.
        return bindingMain.optionFour.text.toString().trim { it <= ' ' }
    }

    fun validateNickname(): Boolean {
        val nickname = getNickname()
        // The success branch clears and hides the message, so an earlier error does not linger
        // once a nickname is typed.
        return if (nickname.isEmpty()) {
            val errorMsg = getString(R.string.login_register_error_nickname_empty)
            val emptyText = bindingMain.emptyText
            emptyText.text = errorMsg
            ViewUtils.show(emptyText)
            false
        } else {
            val emptyText = bindingMain.emptyText
            emptyText.text = ""
            ViewUtils.hide(emptyText)
            true
        }
    }

    // endregion

    // region ============================== Submit Button ==============================

    fun setupSubmitButton() {
        // Clearing then setting means repeated calls still leave exactly one click listener on the
        // submit button.
        bindingMain.optionTwo.setOnClickListener(null)
        bindingMain.optionTwo.setOnClickListener(ThirdPartyRegisterClickListener(this, 3))
    }

    // endregion

    // region ============================== Error Dialog ==============================

    fun showLoginErrorDialog() {
        // A null loginBy, as when the extra was missing, falls through to the fixed fallback
        // message.
        val errorMessage = when (loginBy) {
            LoginType.GOOGLE -> getString(R.string.login_tp_register_google_error)
            LoginType.FACEBOOK -> getString(R.string.login_tp_register_fb_error)
            LoginType.LINE -> getString(R.string.login_tp_register_line_error)
            else -> "登入發生錯誤，請重新嘗試"
        }

        val builder = AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle)
        builder.setMessage(errorMessage)
        builder.setPositiveButton("了解", ThirdPartyRegisterClickListener2(this, 1))
        // Back presses and outside touches cannot dismiss the dialog, so only the positive
        // button's handler runs.
        builder.setCancelable(false)
        builder.create().show()
    }

    // endregion
}
