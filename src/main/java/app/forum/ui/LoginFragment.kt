/*
 * Shows the login form, checks it, stores the entered credentials and hands them to a shared
 * AuthViewModel, and places the office phone call behind the CALL_PHONE runtime permission.
 * onCreate must run before onViewCreated, which reads loginViewModel, and onCreateView builds the
 * binding that every form method reads. Clicks go to LoginPageClickListener with a mode number,
 * field edits to FormTextWatcher, focus changes to one FocusChangeListener, and two view model
 * states to indexed observers. A submitted login shows a progress dialog, and showMessageDialog
 * later dismisses it before showing its own message.
 */
package app.forum.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.callbacks.IndexedCallback
import androidx.core.app.ActivityCompat
import app.forum.AuthViewModel
import callback.ActivityCallback
import app.forum.listener.FocusChangeListener
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AlertDialog
import app.observers.IndexedObserver
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import util.ViewFinder
import com.facebook.login.LoginManager
import com.google.android.material.textfield.TextInputLayout
import pub.devrel.easypermissions.AppSettingsDialog
import tw.com.ixritix.forum.R
import ui.binding.PlayerSearchBinding

class LoginFragment() : Fragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Set in onAttach and cleared in onDetach, so the methods that force it with !! must run only
     * while the fragment is attached.
     */
    var hostActivity: Activity? = null
    /**
     * Obtained in onCreate from a provider scoped to the host activity.
     */
    lateinit var loginViewModel: AuthViewModel
    /**
     * Progress dialog shown by attemptLogin while the login request runs; showMessageDialog
     * dismisses it.
     */
    var progressDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Created lazily by showMessageDialog and reused afterwards.
     */
    var alertDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: PlayerSearchBinding

    /**
     * Passed unchanged to loginViewModel.login; it stays 0 unless other code sets it.
     */
    var loginType: Int = 0
    @JvmField var viewPager: ViewPager? = null
    var activityCallback: ActivityCallback? = null
    /**
     * Created with mode 3 and shared by the user id and password fields.
     */
    var focusListener = FocusChangeListener(3, this)

    /**
     * The variant argument is ignored; this constructor only delegates to the no-argument one.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        variant: Int
    ) : this()

    /**
     * EasyPermissions calls this method again once request 123 is granted, so the call is placed
     * without a second tap; the same code is passed to requestPermissions below.
     */
    @AfterPermissionGranted(123)
    private fun phoneCallTask() {
        if (
            EasyPermissions.hasPermissions(
                hostActivity!!,
                android.Manifest.permission.CALL_PHONE
            )
        ) {
            // ACTION_CALL dials directly without showing the dialer, which is why CALL_PHONE must
            // be held first; the number comes from a string resource.
            val intent = Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:" + requireContext().getString(R.string.office_phone))
            )
            startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_request_phone_call),
                123,
                android.Manifest.permission.CALL_PHONE
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding an activity it is no longer
        // attached to.
        hostActivity = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method for a granted request.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Prefills the user id from the value stored under login_userid_input; a null or empty
        // value leaves the field as it is.
        val userId = TaggedHolder.getInstance().getStringPref("login_userid_input")
        if (userId?.isNotEmpty() == true) {
            binding.editTextUserId.setText(userId)
        }
        val userIdText = binding.editTextUserId
        userIdText.addTextChangedListener(FormTextWatcher(this, userIdText))
        val passwordText = binding.editTextPassword
        passwordText.addTextChangedListener(FormTextWatcher(this, passwordText))
        binding.editTextUserId.onFocusChangeListener = focusListener
        binding.editTextPassword.onFocusChangeListener = focusListener
        // The numbers are mode codes read inside LoginPageClickListener; submit, other-info,
        // forget and register each get their own code.
        binding.buttonSubmit.setOnClickListener(LoginPageClickListener(this, 0))
        binding.layoutOtherInfo.setOnClickListener(LoginPageClickListener(this, 4))
        binding.textViewForget.setOnClickListener(LoginPageClickListener(this, 3))
        binding.textViewGoRegister.setOnClickListener(LoginPageClickListener(this, 2))
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and a recreated view does not get duplicate callbacks.
        loginViewModel.logoutState.observe(viewLifecycleOwner, IndexedObserver(15, this))
        loginViewModel.registerState.observe(viewLifecycleOwner, IndexedCallback(18, this))
    }

    /**
     * Both getters trim whitespace, so input made only of spaces counts as empty in the
     * validators.
     */
    fun getUserIdText(): String {
        return binding.editTextUserId.text.toString().trim()
    }

    fun getPasswordText(): String {
        return binding.editTextPassword.text.toString().trim()
    }

    /**
     * Returns false and shows an error on the user id field when its trimmed text is empty, and
     * otherwise clears the error; validatePassword applies the same rule to the password field.
     */
    fun validateUserId(): Boolean {
        if (getUserIdText().isEmpty()) {
            binding.layoutUserId.error = getString(R.string.login_input_error_userid_empty)
            if (binding.editTextUserId.requestFocus()) {
                // The mode is set only when requestFocus succeeded, so the keyboard is forced open
                // onto the empty field.
                hostActivity!!.window.setSoftInputMode(5) // WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            }
            return false
        }
        // Disabling the error also removes any message that an earlier failed check left.
        binding.layoutUserId.isErrorEnabled = false
        return true
    }

    fun validatePassword(): Boolean {
        if (getPasswordText().isEmpty()) {
            binding.layoutPassword.error = getString(R.string.login_input_error_passwd_empty)
            if (binding.editTextPassword.requestFocus()) {
                hostActivity!!.window.setSoftInputMode(5) // WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            }
            return false
        }
        binding.layoutPassword.isErrorEnabled = false
        return true
    }

    /**
     * Closes both dialogs first so that only one dialog is on screen, then shows the message in
     * the reused alert dialog.
     */
    fun showMessageDialog(message: String) {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (alertDialog == null) {
            val builder = AlertDialog.Builder(
                hostActivity!!,
                R.style.MaterialDesignDialogStyle
            )
            builder.setMessage(message)
            // A null listener means the button only closes the dialog.
            builder.setPositiveButton(getString(R.string.my_dialog_button_positive), null)
            alertDialog = builder.create()
        }
        // The dialog is built once; each call puts its own message in it.
        alertDialog!!.setMessage(message)
        alertDialog!!.show()
    }

    /**
     * Called by EasyPermissions for denied requests. When any listed permission is permanently
     * denied, it offers an AppSettingsDialog that sends the user to the system settings. Otherwise
     * it does nothing, so the request can be made again on the next tap.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permission is permanently denied when no rationale may be shown for it
        var permanentlyDenied = false
        for (perm in perms) {
            // With no attached activity the rationale check cannot be made, so the permission is
            // treated as permanently denied.
            val host = activity
            val showRationale = host != null && ActivityCompat.shouldShowRequestPermissionRationale(host, perm)
            if (!showRationale) {
                permanentlyDenied = true
                break
            }
        }
        if (permanentlyDenied) {
            val context: Context? = hostActivity
            if (context != null) {
                val rationaleText =
                    "\u76f4\u63a5\u64a5\u6253\u96fb\u8a71\u9700\u8981\u6b0a\u9650\u540c\u610f\uff0c\u8acb\u6253\u958b\u624b\u6a5f\u4e0a\u7684\u8a2d\u5b9a\uff0c\u4e26\u4fee\u6539\u6b0a\u9650\uff0c\u540c\u610f\u64a5\u6253\u96fb\u8a71\u6b0a\u9650"
                // Each fixed text falls back to a resource string only when it is empty.
                val rationale = if (TextUtils.isEmpty(rationaleText))
                    context.getString(R.string.rationale_ask_again) else rationaleText
                val titleText = "\u9700\u8981\u5b58\u53d6\u6b0a\u9650"
                val title = if (TextUtils.isEmpty(titleText))
                    context.getString(R.string.title_settings_dialog) else titleText
                val positiveText = "\u524d\u5f80\u8a2d\u5b9a\u4fee\u6539\u6b0a\u9650"
                val positiveButton = if (TextUtils.isEmpty(positiveText))
                    context.getString(android.R.string.ok) else positiveText
                val negativeButton = context.getString(android.R.string.cancel)
                // The dialog opens the app's system settings page, and its result comes back to
                // this fragment under request code 16061.
                AppSettingsDialog.Builder(this)
                    .setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .setRequestCode(16061)
                    .build().show()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * The deprecated Activity overload is used to capture the host as an Activity.
     */
    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is built from AppServiceHub(12), and the provider returns the AuthViewModel
        // already created for this activity if there is one, so fragments of the same activity
        // share it.
        loginViewModel = ViewModelProvider(
            requireActivity(),
            androidx.lifecycle.u0_2(
                AppServiceHub(12)
            )
        ).get(AuthViewModel::class.java)
    }

    /**
     * Inflates the layout and looks up each required child in turn. The variable i always holds
     * the id of the view being checked, so when a lookup returns null, the thrown exception names
     * that missing view. Only some of the found views go into the binding; the form layout, office
     * phone and contact views are only checked for presence.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login_main, null, false)
        var i = R.id.button_submit_login_main
        val button_submit_login_main =
            ViewFinder.findChildViewById(view, R.id.button_submit_login_main) as Button?
        if (button_submit_login_main != null) {
            i = R.id.edittext_passwd_login_main
            val edittext_passwd_login_main =
                ViewFinder.findChildViewById(view, R.id.edittext_passwd_login_main) as EditText?
            if (edittext_passwd_login_main != null) {
                i = R.id.edittext_userid_login_main
                val edittext_userid_login_main =
                    ViewFinder.findChildViewById(view, R.id.edittext_userid_login_main) as EditText?
                if (edittext_userid_login_main != null) {
                    i = R.id.linearlayout_form_login_main
                    val linearlayout_form_login_main =
                        ViewFinder.findChildViewById(view, R.id.linearlayout_form_login_main) as LinearLayout?
                    if (linearlayout_form_login_main != null) {
                        i = R.id.relativelayout_other_info2_login_main
                        val relativelayout_other_info2_login_main =
                            ViewFinder.findChildViewById(view, R.id.relativelayout_other_info2_login_main) as RelativeLayout?
                        if (relativelayout_other_info2_login_main != null) {
                            i = R.id.relativelayout_other_info_login_main
                            val relativelayout_other_info_login_main =
                                ViewFinder.findChildViewById(view, R.id.relativelayout_other_info_login_main) as RelativeLayout?
                            if (relativelayout_other_info_login_main != null) {
                                i = R.id.textinputlayout_passwd_login_main
                                val textinputlayout_passwd_login_main =
                                    ViewFinder.findChildViewById(view, R.id.textinputlayout_passwd_login_main) as TextInputLayout?
                                if (textinputlayout_passwd_login_main != null) {
                                    i = R.id.textinputlayout_userid_login_main
                                    val textinputlayout_userid_login_main =
                                        ViewFinder.findChildViewById(view, R.id.textinputlayout_userid_login_main) as TextInputLayout?
                                    if (textinputlayout_userid_login_main != null) {
                                        i = R.id.textview_forget_login_main
                                        val textview_forget_login_main =
                                            ViewFinder.findChildViewById(view, R.id.textview_forget_login_main) as TextView?
                                        if (textview_forget_login_main != null) {
                                            i = R.id.textview_go_register_login_main
                                            val textview_go_register_login_main =
                                                ViewFinder.findChildViewById(view, R.id.textview_go_register_login_main) as TextView?
                                            if (textview_go_register_login_main != null) {
                                                i = R.id.textview_office_phone_login_main
                                                val textview_office_phone_login_main =
                                                    ViewFinder.findChildViewById(view, R.id.textview_office_phone_login_main) as TextView?
                                                if (textview_office_phone_login_main != null) {
                                                    i = R.id.textview_please_contact_login_main
                                                    val textview_please_contact_login_main =
                                                        ViewFinder.findChildViewById(view, R.id.textview_please_contact_login_main) as TextView?
                                                    if (textview_please_contact_login_main != null) {
                                                        // The root is cast to ScrollView, so a layout with
                                                        // another root type fails here with a
                                                        // ClassCastException.
                                                        val scrollView = view as ScrollView
                                                        binding = PlayerSearchBinding(
                                                            scrollView,
                                                            button_submit_login_main,
                                                            edittext_passwd_login_main,
                                                            edittext_userid_login_main,
                                                            relativelayout_other_info2_login_main,
                                                            relativelayout_other_info_login_main,
                                                            textinputlayout_passwd_login_main,
                                                            textinputlayout_userid_login_main,
                                                            textview_forget_login_main,
                                                            textview_go_register_login_main
                                                        )
                                                        return scrollView
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. For example, if the forget link is
        // missing, i is R.id.textview_forget_login_main and its resource name appears in the
        // message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    /**
     * Logs the click first, so it is recorded even when validation fails. Validation stops at the
     * first failure, so an empty user id leaves the password unchecked.
     */
    fun attemptLogin() {
        AppServiceHub.getInstance().postDelayedCallback("clickLoginPageFunction", "click_login")
        if (validateUserId() && validatePassword()) {
            val preferences = TaggedHolder.getInstance()
            val userId = getUserIdText()
            if (!userId.isEmpty()) {
                preferences.putPref(userId, "login_userid")
            }
            TaggedHolder.getInstance().putPref(getPasswordText(), "login_passwd")
            // 送出後先移除點擊事件，避免重複送出
            binding.buttonSubmit.setOnClickListener(null)
            // Each attempt creates a new progress dialog and replaces the earlier reference;
            // showMessageDialog dismisses whichever one is current.
            val builder = AlertDialog.Builder(
                hostActivity!!,
                R.style.MaterialDesignDialogStyle
            )
            builder.setMessage(getString(R.string.api_processing))
            progressDialog = builder.create()
            progressDialog!!.show()
            loginViewModel.login(
                getUserIdText(),
                getPasswordText(),
                loginType
            )
        }
    }

    /**
     * Static entry points let other classes run the private phone task and start the Facebook
     * login.
     */
    companion object {
        @JvmStatic
        fun retryPhoneCall(fragment: LoginFragment) {
            // Runs the same check as the annotated method: it places the call when CALL_PHONE is
            // held and otherwise asks for the permission again.
            fragment.phoneCallTask()
        }

        /** Facebook login from the login page: asks for the public profile. */
        @JvmStatic
        fun startFacebookLogin(fragment: LoginFragment) {
            LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("public_profile"))
        }
    }
}
