/*
 * Handles dialog clicks on the third-party register screen, with behaviour fixed by the
 * clickAction given at construction. Action 0 shows a progress dialog and starts sign-up with the
 * stored nickname and the token for the login type; action 1 closes the activity; any other value
 * focuses optionFour and asks for the soft keyboard. Sign-up requests run in the view model's
 * scope on the IO dispatcher, so they are bound to the ViewModel and not to the dialog.
 */
package app.async

import android.content.DialogInterface
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.forum.LoginRequestTask
import app.forum.LoginResponseLambda
import app.forum.ResponseHandler
import enums.LoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ThirdPartyRegisterActivity

class ThirdPartyRegisterClickListener2(
    private val registerActivity: ThirdPartyRegisterActivity,
    private val clickAction: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (clickAction) {
            0 -> {
                val registerVM = registerActivity.viewModel
                registerActivity.let {
                    it.progressDialog?.dismiss()
                    // A new dialog is built when none exists or when the clicked dialog is the
                    // progress dialog itself; otherwise the dismissed dialog is shown again.
                    if (it.progressDialog == null || it.progressDialog === dialogInterface) {
                        it.progressDialog = AlertDialog.Builder(it, R.style.MaterialDesignDialogStyle).apply {
                            setMessage(it.getString(R.string.api_processing))
                        }.create()
                    }
                    it.progressDialog!!.show()
                }

                //執行第三方登入
                registerVM?.let { the3viewModel ->
                    val signUpType = registerActivity.loginBy
                    //FB登入
                    if (signUpType == LoginType.FACEBOOK) {
                        val registerName = registerActivity.getNickname()
                        val token_accessToken = registerActivity.fbAccessToken!!
                        // The nickname and the token must both be non-empty to send a request; an
                        // empty nickname leaves the progress dialog up with nothing running.
                        if (registerName.isNotEmpty() && token_accessToken.isNotEmpty()) {
                            the3viewModel.viewModelScope.launch (Dispatchers.IO) {
                                LoginRequestTask(the3viewModel,registerName,token_accessToken).run()
                            }
                        }
                    }
                    //Google登入
                    else if (signUpType == LoginType.GOOGLE) {
                        val registerName = registerActivity.getNickname()
                        // Google passes the ID token, whereas Facebook and Line pass an access
                        // token.
                        val token_idToken = registerActivity.googleIdToken!!
                        if (registerName.isNotEmpty() && token_idToken.isNotEmpty()) {
                            the3viewModel.viewModelScope.launch (Dispatchers.IO) {
                                ResponseHandler(the3viewModel,registerName,token_idToken).run()
                            }
                        }
                    }
                    //Line登入
                    else if (signUpType == LoginType.LINE) {
                        val registerName = registerActivity.getNickname()
                        val accessToken = registerActivity.lineAccessToken!!
                        if (registerName.isNotEmpty() && accessToken.isNotEmpty()) {
                            the3viewModel.viewModelScope.launch (Dispatchers.IO) {
                                LoginResponseLambda(the3viewModel,registerName,accessToken).invoke()
                            }
                        }
                    }
                }
            }

            1 -> {
                registerActivity.finish()
            }
            else -> {
                val binding = registerActivity.bindingMain
                // The keyboard mode changes only when optionFour actually takes focus, and the
                // cast requires that view to be an EditText.
                if ((binding.optionFour as EditText).requestFocus()) {
                    registerActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
                Unit
            }
        }

    }
}
