/*
 * Drives a password change form with fields for the current, new and confirmed password. On
 * submit, each field is first checked locally, in order. Then any messages still recorded for the
 * current and new password fields through showFieldMessage and clearFieldMessage block the
 * request. Only when all checks pass is the submit coroutine launched. Values emitted by the view
 * model are forwarded to PasswordSettingsCallback with index 0, 1 or 2, and showFieldError and
 * clearFieldError keep each layout's error in step with its label's styling.
 */
package tw.com.ixritix.forum.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.u0_2
import app.forum.AccountSettingsViewModel
import app.forum.ui.FormTextWatcher
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import repository.AccountRepository
import tw.com.ixritix.forum.R
import com.google.android.material.textfield.TextInputLayout
import ui.binding.PasswordSettingsBinding
import util.clearError
import util.showError
import app.async.PasswordSettingsCallback
import app.async.PasswordSettingsSubmitCoroutine

class PasswordSettingsActivity : AppCompatActivity() {

  /**
   * Assigned in onCreate and then dereferenced with !!, so it must not be touched before onCreate
   * runs.
   */
  var viewModel: AccountSettingsViewModel? = null
  lateinit var binding: PasswordSettingsBinding
  var loadingDialog: AlertDialog? = null

  // Last messages reported for each field, shown again on submit.
  var currentPassword: String = ""
  var newPassword: String = ""

  // False while a message is reported for the field, true before any message and once it has been
  // cleared.
  var currentPasswordError: Boolean = true
  var newPasswordError: Boolean = true

  companion object {
    const val DEFAULT_FLAG = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = PasswordSettingsBinding.inflate(
      layoutInflater,
      null,
      false
    ).also {
      setContentView(it.root)
    }
    // The factory built from u0_2 and a new AccountRepository decides how the view model is
    // constructed; an existing instance is reused across configuration changes.
    viewModel = ViewModelProvider(
      this,
      u0_2(AccountRepository())
    ).get(AccountSettingsViewModel::class.java)
    // The server's check of each password field, and the change's result.
    viewModel!!.currentPasswordLive.observe(this) { PasswordSettingsCallback(this, 0)(it) }
    viewModel!!.newPasswordLive.observe(this) { PasswordSettingsCallback(this, 1)(it) }
    // The !! requires errorLiveData to emit only non-null values.
    viewModel!!.errorLiveData.observe(this) { PasswordSettingsCallback(this, 2)(it!!) }

    val currentPasswordWatcher = FormTextWatcher(this, binding.edittextCurrentPassword)
    binding.edittextCurrentPassword.addTextChangedListener(currentPasswordWatcher)

    val newPasswordWatcher = FormTextWatcher(this, binding.edittextNewPassword)
    binding.edittextNewPassword.addTextChangedListener(newPasswordWatcher)

    val confirmNewPasswordWatcher = FormTextWatcher(this, binding.edittextConfirmNewPassword)
    binding.edittextConfirmNewPassword.addTextChangedListener(confirmNewPasswordWatcher)

    binding.confirmButton.setOnClickListener { submitForm() }
    // Finishes the activity, running a shared element return transition if one is set.
    binding.llBack.setOnClickListener { supportFinishAfterTransition() }
    binding.tvTel.setOnClickListener {
      // ACTION_DIAL only opens the dialer with the shown number filled in; it does not place the
      // call.
      startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.tvTel.text)))
    }
  }

  /**
   * The trim drops leading and trailing characters up to and including space, so "  ab\n" becomes
   * "ab" and input made only of whitespace counts as empty.
   */
  fun getCurrentPasswordText(): String =
    binding.edittextCurrentPassword.text.toString().trim { it <= ' ' }

  fun getNewPasswordText(): String =
    binding.edittextNewPassword.text.toString().trim { it <= ' ' }

  fun getConfirmPassword(): String =
    binding.edittextConfirmNewPassword.text.toString().trim { it <= ' ' }

  fun submitForm() {

    // The && chain stops at the first failure, so only that field gets an error and focus. With an
    // empty current password, for example, the other two fields are not checked and keep their
    // previous errors.
    if (validateCurrentPassword() && validateNewPassword() && validateConfirmPassword()) {

      // A successful validateCurrentPassword has just cleared this layout's error, so the stored
      // message is shown again before returning.
      if (!currentPasswordError) {
        showFieldError(binding.textinputlayoutCurrentPassword, currentPassword)
        return
      }

      if (!newPasswordError) {
        showFieldError(binding.textinputlayoutNewPassword, newPassword)
        return
      }

      // The launch is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
      this.lifecycleScope.launch {
        PasswordSettingsSubmitCoroutine()
      }
    }
  }

  fun validateCurrentPassword(): Boolean {
    return if (getCurrentPasswordText().isEmpty()) {
      showFieldError(binding.textinputlayoutCurrentPassword, getString(R.string.password_settings_password_empty))
      // requestFocus returns true only when the field actually takes focus, and only then is the
      // soft keyboard forced visible.
      if (binding.edittextCurrentPassword.requestFocus()) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
      }
      false
    } else {
      clearFieldError(binding.textinputlayoutCurrentPassword)
      true
    }
  }

  fun validateNewPassword(): Boolean {
    return if (getNewPasswordText().isEmpty()) {
      showFieldError(binding.textinputlayoutNewPassword, getString(R.string.password_settings_enter_new_password))
      if (binding.edittextNewPassword.requestFocus()) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
      }
      false
    } else {
      clearFieldError(binding.textinputlayoutNewPassword)
      true
    }
  }

  fun validateConfirmPassword(): Boolean {
    return if (getConfirmPassword().isEmpty()) {
      showFieldError(binding.textinputlayoutConfirmNewPassword, getString(R.string.password_settings_enter_new_password))
      if (binding.edittextConfirmNewPassword.requestFocus()) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
      }
      false
    } else if (getConfirmPassword() != getNewPasswordText()) {
      showFieldError(binding.textinputlayoutConfirmNewPassword, getString(R.string.login_register_error_passwd_again_different))
      if (binding.edittextConfirmNewPassword.requestFocus()) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
      }
      false
    } else {
      clearFieldError(binding.textinputlayoutConfirmNewPassword)
      true
    }
  }

  /**
   * True only when all three trimmed fields hold text.
   */
  fun isFormFilled() =
    getCurrentPasswordText().isNotEmpty() && getNewPasswordText().isNotEmpty() && getConfirmPassword().isNotEmpty()

  fun clearFieldError(inputLayout: TextInputLayout) {
    // Layouts whose id matches none of the three branches get no label change, but their layout
    // error is still updated below.
    when (inputLayout.id) {
      R.id.textinputlayout_current_password -> binding.tvCurrentPassword.clearError()
      R.id.textinputlayout_new_password -> binding.tvNewPassword.clearError()
      R.id.textinputlayout_confirm_new_password -> binding.tvConfirmNewPassword.clearError()
    }
    inputLayout.isErrorEnabled = false
    inputLayout.error = null
  }

  fun showFieldError(inputLayout: TextInputLayout, message: String) {
    when (inputLayout.id) {
      R.id.textinputlayout_current_password -> binding.tvCurrentPassword.showError()
      R.id.textinputlayout_new_password -> binding.tvNewPassword.showError()
      R.id.textinputlayout_confirm_new_password -> binding.tvConfirmNewPassword.showError()
    }
    inputLayout.isErrorEnabled = true
    inputLayout.error = message
  }

  /**
   * The field keys are matched exactly, and unknown keys are ignored. The confirm field records no
   * message or flag, so submit does not block on it; validateConfirmPassword rechecks that field
   * and clears its error.
   */
  fun showFieldMessage(
    field: String,
    message: String
  ) {
    when (field) {
      "currentPassword" -> {
        currentPassword = message
        showFieldError(binding.textinputlayoutCurrentPassword, message)
        currentPasswordError = false
      }
      "newPassword" -> {
        newPassword = message
        showFieldError(binding.textinputlayoutNewPassword, message)
        newPasswordError = false
      }
      "confirmNewPassword" -> {
        showFieldError(binding.textinputlayoutConfirmNewPassword, message)
      }
    }
  }

  /**
   * Setting the flag back to true lets submitForm proceed past this field again.
   */
  fun clearFieldMessage(field: String) {
    when (field) {
      "currentPassword" -> {
        clearFieldError(binding.textinputlayoutCurrentPassword)
        currentPasswordError = true
      }
      "newPassword" -> {
        clearFieldError(binding.textinputlayoutNewPassword)
        newPasswordError = true
      }
      "confirmNewPassword" -> {
        clearFieldError(binding.textinputlayoutConfirmNewPassword)
      }
    }
  }

}
