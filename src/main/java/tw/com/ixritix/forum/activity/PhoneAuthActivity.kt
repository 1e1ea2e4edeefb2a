/*
 * Drives a phone-number verification screen: onCreate inflates the binding, gets a
 * PhoneAuthViewModel and routes each of its three observed states to a PhoneAuthResultHandler
 * picked by index 0, 1 or 2. Clicks on the buttons go to PhoneAuthClickListener, picked by index 0
 * to 4. The two submit buttons are wired through showStep, which clears a button's listener before
 * setting it. The contact row places a direct call to the office number once CALL_PHONE is granted
 * through EasyPermissions. If that permission is permanently denied, a dialog that leads to the
 * app settings is shown instead.
 */
package tw.com.ixritix.forum.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.u0_2
import ui.binding.PhoneAuthBinding
import app.bridge.AppServiceHub
import app.async.CallbackAdapter
import app.async.PhoneAuthClickListener
import app.async.PhoneAuthResultHandler
import kotlinx.coroutines.launch
import app.async.phoneAuthShowDialog
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import tw.com.ixritix.forum.R
import app.forum.PhoneAuthViewModel

class PhoneAuthActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {


    /**
     * Starts null. messageDialog reads and writes this same field.
     */
    var appCompatDelegate: AlertDialog? = null
    /** The message dialog (phoneAuthShowDialog: 處理中…, errors) is appCompatDelegate, which the results close. */
    var messageDialog: AlertDialog?
        get() = appCompatDelegate
        set(value) { appCompatDelegate = value }
    lateinit var bindingMain: PhoneAuthBinding

    lateinit var phoneAuthViewModel: PhoneAuthViewModel

    companion object {

        const val INITIAL_STATE = 0

        /** The contact row: call the office (asks for the call permission first). */
        @JvmStatic
        fun handleAction(activity: PhoneAuthActivity) {
            activity.phoneCallTask()
        }
    }

    @AfterPermissionGranted(123)
    private fun phoneCallTask() {
        if (EasyPermissions.hasPermissions(
                this,
                android.Manifest.permission.CALL_PHONE
            )
        ) {

            val callIntent = Intent(Intent.ACTION_CALL)
            // Builds a tel: URI from the office_phone resource. ACTION_CALL dials without the
            // dialer's confirmation, which is why CALL_PHONE is checked first.
            callIntent.data = Uri.parse("tel:${(resources.getString(R.string.office_phone))}")
            startActivity(callIntent)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_request_phone_call),
                123,
                android.Manifest.permission.CALL_PHONE
            )
        }
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: MutableList<String>
    ) {
        for (permission in perms) {
            if (EasyPermissions.permissionPermanentlyDenied(this, permission)) {
                // Each literal here is non-empty, so the hard-coded text is used. The string
                // resource is only the empty-text branch.
                val rationale = if (TextUtils.isEmpty("直接撥打電話需要權限同意，請打開手機上的設定，並修改權限，同意撥打電話權限"))
                    getString(R.string.rationale_ask_again)
                else
                    "直接撥打電話需要權限同意，請打開手機上的設定，並修改權限，同意撥打電話權限"
                val title = if (TextUtils.isEmpty("需要存取權限"))
                    getString(R.string.title_settings_dialog)
                else
                    "需要存取權限"
                val positiveButton = if (TextUtils.isEmpty("前往設定修改權限"))
                    getString(android.R.string.ok)
                else
                    "前往設定修改權限"
                // TextUtils.isEmpty(null) is true, so the negative button gets the system cancel
                // label.
                val negativeButton = if (TextUtils.isEmpty(null)) getString(android.R.string.cancel) else null
                // The settings screen reports back under request code 16061, not 123.
                AppSettingsDialog.Builder(this)
                    .setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .setRequestCode(16061)
                    .build().show()
                break
            }
        }
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: MutableList<String>
    ) {
        // Has no effect. The granted path is handled by EasyPermissions calling phoneCallTask
        // again.
        perms.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingMain = PhoneAuthBinding.inflate(layoutInflater)
        setContentView(bindingMain.root)
        //set data
        phoneAuthViewModel = ViewModelProvider(this, u0_2(AppServiceHub(13), 0.toByte())).get(PhoneAuthViewModel::class.java)

        //set Observe
        phoneAuthViewModel.codeState.observe(this, CallbackAdapter(24, PhoneAuthResultHandler(this, 0)))
        // errorState is the view model's "code sent" and verifyState its "code accepted".
        phoneAuthViewModel.errorState.observe(this, CallbackAdapter(25, PhoneAuthResultHandler(this, 1)))
        phoneAuthViewModel.verifyState.observe(this, CallbackAdapter(26, PhoneAuthResultHandler(this, 2)))

        //set listener

        bindingMain.rlContactIxritix.setOnClickListener(PhoneAuthClickListener(this,0) )
        bindingMain.buttonReinputPhoneNumber.setOnClickListener(PhoneAuthClickListener(this,1) )
        bindingMain.imageviewClosePhoneAuth.setOnClickListener(PhoneAuthClickListener(this,2) )
        // Calling both steps here means both submit buttons have listeners as soon as the screen
        // opens.
        showStep("phone")
        showStep("code")


    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result on is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }



    fun showMessage(msg: String) {
        // An empty message opens no dialog.
        if (msg.isEmpty()) return
        // The dialog coroutine runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            phoneAuthShowDialog(this@PhoneAuthActivity, msg)
        }
    }

    fun showStep(s: String) {
        // Clearing first means a button never keeps an earlier listener. Any step name other than
        // "phone" or "code" changes nothing.
        clearStepListeners(s)

        when (s) {
            "phone" -> {
                bindingMain.buttonPhoneNumberPhoneAuth.setOnClickListener(PhoneAuthClickListener(this, 3))
            }
            "code" -> {
                bindingMain.buttonCodePhoneAuth.setOnClickListener(PhoneAuthClickListener(this, 4))

            }
        }
    }

    /**
     * Removes only the named step's listener, leaving that button unable to respond until showStep
     * sets it again.
     */
    fun clearStepListeners(s: String) {
        when (s) {
            "phone" -> {
                bindingMain.buttonPhoneNumberPhoneAuth.setOnClickListener(null)
            }
            "code" -> {
                bindingMain.buttonCodePhoneAuth.setOnClickListener(null)
            }
        }
    }


}
