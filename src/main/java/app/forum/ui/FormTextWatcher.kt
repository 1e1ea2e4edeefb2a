/*
 * Restyles a screen's submit button and runs per-field validation as the user types, for five
 * screens that share one TextWatcher class. Each public constructor fixes kind to a value from 0
 * to 4 together with the matching owner type. Both callbacks switch on kind and cast owner back to
 * that type. onTextChanged updates the submit button from the form's filled state.
 * afterTextChanged uses the ID of the watched EditText to pick the owner's validator and, for some
 * fields, a view-model check.
 */
package app.forum.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ContactUsActivity
import tw.com.ixritix.forum.activity.PasswordSettingsActivity
import tw.com.ixritix.forum.activity.ThirdPartyRegisterActivity

// One watcher shared by several screens; kind tells which screen owns the watched field.
class FormTextWatcher private constructor(
    private val kind: Int,
    private val editText: EditText,
    private val owner: Any,
) : TextWatcher {

    /**
     * The primary constructor is private, so kind can only be set here: 0 login, 1 register, 2
     * contact, 3 password settings, 4 third-party register. This is what keeps the casts in the
     * callbacks consistent with kind.
     */
    constructor(owner: LoginFragment, editText: EditText) : this(0, editText, owner)

    constructor(owner: RegisterFragment, editText: EditText) : this(1, editText, owner)

    constructor(owner: ContactUsActivity, editText: EditText) : this(2, editText, owner)

    constructor(owner: PasswordSettingsActivity, editText: EditText) : this(3, editText, owner)

    constructor(owner: ThirdPartyRegisterActivity, editText: EditText) : this(4, editText, owner)

    /**
     * No work is needed before a change; all reactions happen after the text has changed.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as LoginFragment
                // The button turns active only when both fields are non-empty. For example, a user
                // ID "a" with an empty password gives bg_login_button and login_text_normal, and a
                // password of "x" then switches it to the active drawable and black text.
                val background =
                    if (fragment.getUserIdText().isNotEmpty() && fragment.getPasswordText().isNotEmpty()) R.drawable.bg_login_button_active
                    else R.drawable.bg_login_button
                val textColor =
                    if (fragment.getUserIdText().isNotEmpty() && fragment.getPasswordText().isNotEmpty()) R.color.black
                    else R.color.login_text_normal
                fragment.binding.buttonSubmit.setBackgroundResource(background)
                fragment.binding.buttonSubmit.setTextColor(fragment.resources.getColor(textColor))
            }
            1 -> {
                val fragment = owner as RegisterFragment
                // The filled check comes from RegisterFragment's companion; it is evaluated once
                // for the background and once for the colour.
                val background = if (RegisterFragment.isFormFilled(fragment)) R.drawable.bg_login_button_active else R.drawable.bg_login_button
                val textColor = if (RegisterFragment.isFormFilled(fragment)) R.color.black else R.color.login_text_normal
                // The !! throws if the fragment's binding has already been cleared, for example
                // once its view is gone.
                fragment.binding!!.buttonSubmitRegister.setBackgroundResource(background)
                fragment.binding!!.buttonSubmitRegister.setTextColor(fragment.resources.getColor(textColor))
            }
            2 -> {
                val activity = owner as ContactUsActivity
                // Contact Us does its button update inside the activity's lifecycleScope instead
                // of restyling here.
                activity.lifecycleScope.launch {
                    activity.updateSubmitButton()
                }
            }
            3 -> {
                val activity = owner as PasswordSettingsActivity
                // The same active and inactive drawable and colour pair as login and register,
                // applied to the confirm button.
                val background = if (activity.isFormFilled()) R.drawable.bg_login_button_active else R.drawable.bg_login_button
                val textColor = if (activity.isFormFilled()) R.color.black else R.color.login_text_normal
                activity.binding.confirmButton.setBackgroundResource(background)
                activity.binding.confirmButton.setTextColor(activity.resources.getColor(textColor))
            }
            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> {
                val id = editText.id
                val fragment = owner as LoginFragment
                // A LoginFragment field with any other ID runs no validation.
                if (id == R.id.edittext_userid_login_main) {
                    fragment.validateUserId()
                } else if (id == R.id.edittext_passwd_login_main) {
                    fragment.validatePassword()
                }
            }
            1 -> {
                val id = editText.id
                val fragment = owner as RegisterFragment
                // Because of the short-circuit &&, a view-model lookup runs only when the field's
                // local validator returns true. The repeated-password field is only validated
                // locally.
                if (id == R.id.edittext_nickname_register && fragment.validateNickname()) {
                    fragment.viewModel!!.loadByName(fragment.getNickname())
                } else if (id == R.id.edittext_userid_register && fragment.validateUserid()) {
                    fragment.viewModel!!.checkUserId(fragment.getUserid())
                } else if (id == R.id.edittext_passwd_register && fragment.validatePassword()) {
                    fragment.viewModel!!.checkPassword(fragment.getPassword())
                } else if (id == R.id.edittext_passwd_again_register) {
                    fragment.validatePasswordAgain()
                }
            }
            2 -> {
                val activity = owner as ContactUsActivity
                activity.lifecycleScope.launch {
                    activity.onFieldChanged(editText)
                }
            }
            3 -> {
                val id = editText.id
                val activity = owner as PasswordSettingsActivity
                // The string tag tells the view model which password field the result belongs to.
                // The returns end the branch early, since at most one ID can match.
                if (id == R.id.edittext_current_password && activity.validateCurrentPassword()) {
                    activity.viewModel!!.checkPassword(activity.getCurrentPasswordText(), "currentPassword")
                    return
                }
                if (id == R.id.edittext_new_password && activity.validateNewPassword()) {
                    activity.viewModel!!.checkPassword(activity.getNewPasswordText(), "newPassword")
                    return
                }
                if (id == R.id.edittext_confirm_new_password) {
                    activity.validateConfirmPassword()
                }
            }
            else -> {
                // Only kind 4 reaches this branch through the constructors. Only the field whose
                // ID equals optionFour's starts a nickname lookup, and only after it passes
                // validation.
                val id = editText.id
                val activity = owner as ThirdPartyRegisterActivity
                if (id == activity.bindingMain.optionFour.id && activity.validateNickname()) {
                    activity.viewModel!!.loadByName(activity.getNickname())
                }
            }
        }
    }
}
