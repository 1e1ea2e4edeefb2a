/*
 * Drives a registration form: it inflates the layout, binds its views into a RegisterFormBinding,
 * checks four text fields and sends the user id, nickname and password to AuthViewModel.register
 * on an IO coroutine. onCreateView must succeed before onViewCreated or any helper runs, because
 * every helper dereferences binding with !!. onViewCreated attaches text watchers, a shared focus
 * listener, click handlers and observers on five view-model LiveData streams. The companion
 * helpers let outside code mark a field invalid with a message or clear it. The per-field valid
 * flags and stored messages link those helpers to submitRegistration, which refuses to submit
 * while any flag is false.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.u0_2
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.bridge.AppServiceHub
import callback.ActivityCallback
import app.chatroom.ui.CheckedChangeListener
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.ViewModelProvider
import util.ViewFinder
import ui.binding.RegisterFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import util.ViewUtils
import app.forum.AuthViewModel

class RegisterFragment : Fragment() {
    /**
     * Set in onCreate and read with !! afterwards, so it must not be used before onCreate.
     */
    @JvmField var viewModel: AuthViewModel? = null
    /**
     * Stays null until onCreateView finds every required view.
     */
    @JvmField var binding: RegisterFormBinding? = null
    /**
     * Set in onAttach and cleared in onDetach; the dialog builders and focusEditText use it with
     * !!, so they must run only while the fragment is attached.
     */
    @JvmField var activity: Activity? = null
    @JvmField var isProcessing: Boolean = false
    /**
     * Holds the progress dialog that submitRegistration creates and shows when a request starts.
     */
    @JvmField var submitDialog: AlertDialog? = null
    /**
     * Built lazily on the first showMessageDialog call and reused by later calls.
     */
    @JvmField var messageDialog: AlertDialog? = null
    /**
     * One listener instance is shared by all four edit texts.
     */
    @JvmField val focusListener = FocusChangeHandler(0)
    /**
     * These hold the message passed to restoreFieldValue, not what the user typed;
     * submitRegistration shows it again while the matching flag is false.
     */
    @JvmField var useridInput: String = ""
    @JvmField var nicknameInput: String = ""
    @JvmField var passwordInput: String = ""
    /**
     * Start true; restoreFieldValue sets a flag false and resetFieldError sets it true again, and
     * submitRegistration stops at the first false one.
     */
    @JvmField var useridValid: Boolean = true
    @JvmField var nicknameValid: Boolean = true
    @JvmField var passwordValid: Boolean = true

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    /**
     * The provider is scoped to this fragment, so later lookups with the same scope return the
     * same AuthViewModel instead of building a new one from the factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hub = AppServiceHub(12)
        val factory = u0_2(hub)
        this.viewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)
    }

    /**
     * Looks up each required view in turn; any missing one ends the run block early, and the
     * method throws instead of returning a partly bound form.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_register, null, false)
        // Holds the id currently looked up so that a missing view can be reported
        var viewId = R.id.button_submit_register
        run {
            // return@run leaves only the lambda, so control falls through to the throw below with
            // viewId naming the view that was missing.
            val button = (ViewFinder.findChildViewById(view, viewId) as Button?) ?: return@run
            viewId = R.id.checkbox_utos
            val checkbox = (ViewFinder.findChildViewById(view, viewId) as CheckBox?) ?: return@run
            viewId = R.id.edittext_nickname_register
            val nicknameEdit = (ViewFinder.findChildViewById(view, viewId) as EditText?) ?: return@run
            viewId = R.id.edittext_passwd_again_register
            val passwdAgainEdit = (ViewFinder.findChildViewById(view, viewId) as EditText?) ?: return@run
            viewId = R.id.edittext_passwd_register
            val passwdEdit = (ViewFinder.findChildViewById(view, viewId) as EditText?) ?: return@run
            viewId = R.id.edittext_userid_register
            val useridEdit = (ViewFinder.findChildViewById(view, viewId) as EditText?) ?: return@run
            viewId = R.id.linearlayout_form_register
            (ViewFinder.findChildViewById(view, viewId) as LinearLayout?) ?: return@run
            viewId = R.id.relativelayout_other_info_register
            (ViewFinder.findChildViewById(view, viewId) as RelativeLayout?) ?: return@run
            viewId = R.id.rl_checkbox
            val checkboxLayout = (ViewFinder.findChildViewById(view, viewId) as RelativeLayout?) ?: return@run
            viewId = R.id.rl_nickname_hint
            (ViewFinder.findChildViewById(view, viewId) as RelativeLayout?) ?: return@run
            viewId = R.id.textinputlayout_nickname_register
            val nicknameLayout = (ViewFinder.findChildViewById(view, viewId) as TextInputLayout?) ?: return@run
            viewId = R.id.textinputlayout_passwd_again_register
            val passwdAgainLayout = (ViewFinder.findChildViewById(view, viewId) as TextInputLayout?) ?: return@run
            viewId = R.id.textinputlayout_passwd_register
            val passwdLayout = (ViewFinder.findChildViewById(view, viewId) as TextInputLayout?) ?: return@run
            viewId = R.id.textinputlayout_userid_register
            val useridLayout = (ViewFinder.findChildViewById(view, viewId) as TextInputLayout?) ?: return@run
            viewId = R.id.textview_go_login_main_register
            val goLoginText = (ViewFinder.findChildViewById(view, viewId) as TextView?) ?: return@run
            viewId = R.id.textview_input_hint_nickname
            val nicknameHint = (ViewFinder.findChildViewById(view, viewId) as TextView?) ?: return@run
            viewId = R.id.textview_input_hint_passwd
            val passwdHint = (ViewFinder.findChildViewById(view, viewId) as TextView?) ?: return@run
            viewId = R.id.textview_input_hint_passwd_again
            val passwdAgainHint = (ViewFinder.findChildViewById(view, viewId) as TextView?) ?: return@run
            viewId = R.id.textview_input_hint_userid
            val useridHint = (ViewFinder.findChildViewById(view, viewId) as TextView?) ?: return@run
            viewId = R.id.tv_utos
            val utosText = (ViewFinder.findChildViewById(view, viewId) as TextView?) ?: return@run
            // The layout root has to be a ScrollView; any other root type fails this cast.
            val root = view as ScrollView
            binding = RegisterFormBinding(
                root,
                button, checkbox, nicknameEdit, passwdAgainEdit, passwdEdit, useridEdit,
                checkboxLayout, nicknameLayout, passwdAgainLayout, passwdLayout,
                useridLayout, goLoginText, nicknameHint, passwdHint, passwdAgainHint,
                useridHint, utosText
            )
            // Returns from onCreateView itself, because run is inline and the return is non-local.
            return root
        }
        // Reached only when a lookup returned null. For example, if checkbox_utos is absent,
        // viewId still holds R.id.checkbox_utos and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.textviewInputHintNickname.let { hintView ->
            val text = getString(R.string.login_register_form_hint_nickname)
            // Colors characters 0 to 6 of the nickname hint, so the string must have at least 7
            // characters or setSpan rejects the range.
            hintView.text = SpannableString(text).apply {
                setSpan(
                    ForegroundColorSpan(hintView.resources.getColor(R.color.login_text_normal)),
                    0,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed even though the fragment lives on.
        viewModel!!.resultState.observe(viewLifecycleOwner, Observer(LoginResultHandler(this, 0)))
        viewModel!!.passwordState.observe(viewLifecycleOwner, Observer(LoginResultHandler(this, 1)))
        viewModel!!.profileState.observe(viewLifecycleOwner, Observer(LoginResultHandler(this, 2)))
        viewModel!!.bindState.observe(viewLifecycleOwner, Observer(LoginResultHandler(this, 3)))
        viewModel!!.verifyState.observe(viewLifecycleOwner, Observer(LoginResultHandler(this, 4)))

        // Each field gets its own watcher that knows its edit text, together with the shared focus
        // listener.
        binding!!.edittextUseridRegister.apply {
            addTextChangedListener(FormTextWatcher(this@RegisterFragment, this))
            onFocusChangeListener = focusListener
        }
        binding!!.edittextNicknameRegister.apply {
            addTextChangedListener(FormTextWatcher(this@RegisterFragment, this))
            onFocusChangeListener = focusListener
        }
        binding!!.edittextPasswdRegister.apply {
            addTextChangedListener(FormTextWatcher(this@RegisterFragment, this))
            onFocusChangeListener = focusListener
        }
        binding!!.edittextPasswdAgainRegister.apply {
            addTextChangedListener(FormTextWatcher(this@RegisterFragment, this))
            onFocusChangeListener = focusListener
        }

        // The row around the checkbox has its own click handler, separate from the checkbox's
        // checked-change listener.
        binding!!.rlCheckbox.setOnClickListener(ClickHandler(this, 0))

        binding!!.checkboxUtos.setOnCheckedChangeListener(CheckedChangeListener(1, this))

        binding!!.tvUtos.setOnClickListener(ClickHandler(this, 1))

        // submitRegistration removes this listener once a request starts.
        binding!!.buttonSubmitRegister.setOnClickListener(ClickHandler(this, 2))

        binding!!.textviewGoLoginMainRegister.setOnClickListener(ClickHandler(this, 3))
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    /**
     * The click is reported to AppServiceHub before any validation, so it is sent on every tap,
     * including taps that fail validation.
     */
    fun submitRegistration() {
        AppServiceHub.getInstance().postDelayedCallback("clickRegisterPageFunction", "click_register")
        // && short-circuits, so only the first empty or mismatched field gets an error and focus.
        // If the nickname is blank, the user id and passwords are not checked on this tap.
        if (validateNickname() && validateUserid() && validatePassword() && validatePasswordAgain()) {
            // A false flag means a message from restoreFieldValue is still outstanding, so that
            // message is shown again and nothing is submitted.
            if (!nicknameValid) {
                showFieldError(binding!!.textinputlayoutNicknameRegister, nicknameInput)
            } else if (!useridValid) {
                showFieldError(binding!!.textinputlayoutUseridRegister, useridInput)
            } else if (!passwordValid) {
                showFieldError(binding!!.textinputlayoutPasswdRegister, passwordInput)
            } else if (binding!!.checkboxUtos.isChecked) {
                // Removing the listener stops repeat taps from starting a second request.
                binding!!.buttonSubmitRegister.setOnClickListener(null)

                val builder = AlertDialog.Builder(activity!!, R.style.MaterialDesignDialogStyle)
                builder.setTitle(getString(R.string.api_processing))
                submitDialog = builder.create().apply { show() }

                val vm = viewModel!!
                val userid = getUserid()
                val nickname = getNickname()
                val password = getPassword()

                // The fields are read and trimmed again; the repeated password is not sent.
                if (userid.length != 0 && nickname.length != 0 && password.length != 0) {
                    // viewModelScope cancels this coroutine if the view model is cleared before
                    // register finishes.
                    vm.viewModelScope.launch(Dispatchers.IO) { vm.register(userid, nickname, password) }
                }
            }
        }
    }

    /**
     * Rejects only an empty value after trimming: "   " becomes "" and fails, while any other text
     * passes and restores the hint.
     */
    fun validateUserid(): Boolean {
        val uid = getUserid()
        return if (uid.length == 0) {
            showFieldError(binding!!.textinputlayoutUseridRegister, getString(R.string.login_register_error_userid_empty))
            binding!!.edittextUseridRegister.let { focusEditText(it) }
            false
        } else {
            clearFieldError(binding!!.textinputlayoutUseridRegister)
            true
        }
    }

    fun validateNickname(): Boolean {
        val name = getNickname()
        return if (name.length == 0) {
            showFieldError(binding!!.textinputlayoutNicknameRegister, getString(R.string.login_register_error_nickname_empty))
            binding!!.edittextNicknameRegister.let { focusEditText(it) }
            false
        } else {
            clearFieldError(binding!!.textinputlayoutNicknameRegister)
            true
        }
    }

    fun validatePassword(): Boolean {
        val pwd = getPassword()
        return if (pwd.length == 0) {
            showFieldError(binding!!.textinputlayoutPasswdRegister, getString(R.string.login_register_error_passwd_empty))
            binding!!.edittextPasswdRegister.let { focusEditText(it) }
            false
        } else {
            clearFieldError(binding!!.textinputlayoutPasswdRegister)
            true
        }
    }

    /**
     * The empty check comes before the comparison, and both values are trimmed, so "abc " and
     * "abc" count as equal.
     */
    fun validatePasswordAgain(): Boolean {
        val pwdAgain = getPasswordAgain()
        val pwd = getPassword()
        return if (pwdAgain.length == 0) {
            showFieldError(binding!!.textinputlayoutPasswdAgainRegister, getString(R.string.login_register_error_passwd_again_empty))
            binding!!.edittextPasswdAgainRegister.let { focusEditText(it) }
            false
        } else if (pwdAgain != pwd) {
            showFieldError(binding!!.textinputlayoutPasswdAgainRegister, getString(R.string.login_register_error_passwd_again_different))
            binding!!.edittextPasswdAgainRegister.let { focusEditText(it) }
            false
        } else {
            clearFieldError(binding!!.textinputlayoutPasswdAgainRegister)
            true
        }
    }

    /**
     * True only when all four trimmed fields are non-empty; it does not compare the two passwords.
     */
    private fun isFormFilled(): Boolean {
        val nickname = getNickname()
        val userid = getUserid()
        val passwd = getPassword()
        return nickname.length > 0 && userid.length > 0 && passwd.length > 0 && getPasswordAgain().length > 0
    }

    /**
     * The predicate trims every leading and trailing char up to and including the space, which
     * also drops control characters.
     */
    fun getNickname(): String = binding!!.edittextNicknameRegister.text.toString().trim { it <= ' ' }

    fun getUserid(): String = binding!!.edittextUseridRegister.text.toString().trim { it <= ' ' }

    fun getPassword(): String = binding!!.edittextPasswdRegister.text.toString().trim { it <= ' ' }

    fun getPasswordAgain(): String = binding!!.edittextPasswdAgainRegister.text.toString().trim { it <= ' ' }

    /**
     * Hides the hint under the matching field so the error takes its place; a layout with any
     * other id only gets the error.
     */
    fun showFieldError(layout: TextInputLayout, message: String) {
        when (layout.getId()) {
            R.id.textinputlayout_userid_register -> ViewUtils.hide(binding!!.textviewInputHintUserid)
            R.id.textinputlayout_nickname_register -> ViewUtils.hide(binding!!.textviewInputHintNickname)
            R.id.textinputlayout_passwd_register -> ViewUtils.hide(binding!!.textviewInputHintPasswd)
            R.id.textinputlayout_passwd_again_register -> ViewUtils.hide(binding!!.textviewInputHintPasswdAgain)
        }
        layout.setErrorEnabled(true)
        layout.setError(message)
    }

    /**
     * Reverses showFieldError: it shows the field's hint again and turns off the error area.
     */
    fun clearFieldError(layout: TextInputLayout) {
        when (layout.getId()) {
            R.id.textinputlayout_userid_register -> ViewUtils.show(binding!!.textviewInputHintUserid)
            R.id.textinputlayout_nickname_register -> ViewUtils.show(binding!!.textviewInputHintNickname)
            R.id.textinputlayout_passwd_register -> ViewUtils.show(binding!!.textviewInputHintPasswd)
            R.id.textinputlayout_passwd_again_register -> ViewUtils.show(binding!!.textviewInputHintPasswdAgain)
        }
        layout.setErrorEnabled(false)
        layout.setError(null)
    }

    /**
     * The window's soft input mode changes only when the edit text actually takes focus.
     */
    fun focusEditText(editText: EditText) {
        if (editText.requestFocus()) {
            activity!!.window.setSoftInputMode(5)
        }
    }

    /**
     * A dialog that is already showing is dismissed first, so calling this twice in a row leaves a
     * single dialog on screen.
     */
    fun showMessageDialog(message: String) {
        val dialog = messageDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        if (messageDialog == null) {
            val builder = AlertDialog.Builder(activity!!, R.style.MaterialDesignDialogStyle)
            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.my_dialog_button_positive), null)
            messageDialog = builder.create()
        }
        // The dialog is built once; each call puts its own message in it.
        messageDialog!!.setMessage(message)
        messageDialog!!.show()
    }

    companion object {
        @JvmField var sharedCallback: ActivityCallback? = null
        @JvmField var pendingCode: Int? = null
        @JvmField var viewPager: ViewPager? = null

        /**
         * Handles "userid", "nickname" and "password" only; any other key, including the repeated
         * password, does nothing.
         */
        @JvmStatic
        fun resetFieldError(fragment: RegisterFragment, field: String) {
            when (field) {
                "userid" -> {
                    fragment.clearFieldError(fragment.binding!!.textinputlayoutUseridRegister)
                    fragment.useridValid = true
                }
                "nickname" -> {
                    fragment.clearFieldError(fragment.binding!!.textinputlayoutNicknameRegister)
                    fragment.nicknameValid = true
                }
                "password" -> {
                    fragment.clearFieldError(fragment.binding!!.textinputlayoutPasswdRegister)
                    fragment.passwordValid = true
                }
            }
        }

        /**
         * Stores the value, shows it as the field's error, focuses the field and marks it invalid.
         * For example, ("userid", msg) makes the next submitRegistration with all fields filled
         * show msg on the user id and stop there.
         */
        @JvmStatic
        fun restoreFieldValue(fragment: RegisterFragment, field: String, value: String) {
            when (field) {
                "userid" -> {
                    fragment.useridInput = value
                    fragment.showFieldError(fragment.binding!!.textinputlayoutUseridRegister, value)
                    fragment.binding!!.edittextUseridRegister.let { fragment.focusEditText(it) }
                    fragment.useridValid = false
                }
                "nickname" -> {
                    fragment.nicknameInput = value
                    fragment.showFieldError(fragment.binding!!.textinputlayoutNicknameRegister, value)
                    fragment.binding!!.edittextNicknameRegister.let { fragment.focusEditText(it) }
                    fragment.nicknameValid = false
                }
                "password" -> {
                    fragment.passwordInput = value
                    fragment.showFieldError(fragment.binding!!.textinputlayoutPasswdRegister, value)
                    fragment.binding!!.edittextPasswdRegister.let { fragment.focusEditText(it) }
                    fragment.passwordValid = false
                }
            }
        }

        /**
         * Gives static callers access to the private check on the given instance.
         */
        @JvmStatic
        fun isFormFilled(fragment: RegisterFragment): Boolean = fragment.isFormFilled()
    }
}
