package tw.com.ixritix.forum.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.u0_2
import app.forum.ui.FormTextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.async.ContactUsCallback
import app.async.ContactUsClickListener
import app.async.ContactUsLoadLambda
import app.async.ContactUsSubmitTask2
import app.forum.ContactViewModel
import kotlinx.coroutines.launch
import sa.ContactRepository
import tw.com.ixritix.forum.R
import ui.binding.ContactUsBinding

/**
 * Contact us: the form is prefilled from the account (ContactUsLoadLambda), sent to the server's
 * contact endpoint (ContactUsSubmitTask2), and answered by ContactUsCallback. Opened from the
 * drawer, and from Settings' delete account with "from" = SETTINGS_ACTIVITY.
 */
class ContactUsActivity : AppCompatActivity() {

    lateinit var binding: ContactUsBinding

    /** The "loading" dialog, and the "processing" one shown while the form is sent. */
    var loadingDialog: AlertDialog? = null

    lateinit var viewModel: ContactViewModel

    // The form's values as sent (filled from the inputs on submit).
    var name: String = ""
    var phone: String = ""
    var email: String = ""
    var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, u0_2(ContactRepository()))[ContactViewModel::class.java]

        viewModel.loading.observe(this, Observer { ContactUsCallback(this, 0)(it) })
        viewModel.data.observe(this, Observer { ContactUsCallback(this, 1)(it) })
        viewModel.error.observe(this, Observer { ContactUsCallback(this, 2)(it) })

        // The delete-account request from Settings arrives with its text already written.
        if (intent.getStringExtra("from") == "SETTINGS_ACTIVITY") {
            binding.contentInput.setText(getString(R.string.contact_us_delete_account))
        }

        binding.closeButton.setOnClickListener(ContactUsClickListener(this, 0))
        binding.phoneText.setOnClickListener(ContactUsClickListener(this, 1))
        binding.mailText.setOnClickListener(ContactUsClickListener(this, 2))
        for (input in listOf(binding.nameInput, binding.telInput, binding.emailInput, binding.contentInput)) {
            input.addTextChangedListener(FormTextWatcher(this, input))
        }
        updateSubmitButton()

        lifecycleScope.launch(block = ContactUsLoadLambda(this))
    }

    fun nameInput(): String = binding.nameInput.text.toString().trim()

    fun phoneInput(): String = binding.telInput.text.toString().trim()

    fun mailInput(): String = binding.emailInput.text.toString().trim()

    private fun contentInput(): String = binding.contentInput.text.toString().trim()

    /** Name, e-mail and content are required: submit is live only while all three are filled. */
    fun updateSubmitButton() {
        val filled = nameInput().isNotEmpty() && mailInput().isNotEmpty() && contentInput().isNotEmpty()
        binding.submitButton.isEnabled = filled
        binding.submitButton.setTextColor(
            ContextCompat.getColor(this, if (filled) R.color.contact_us_text_button else R.color.contact_us_text_disabled)
        )
        binding.submitButton.setOnClickListener(
            if (filled) android.view.View.OnClickListener { submit() } else null
        )
    }

    /** A changed field: an e-mail that is not an address is marked; the button follows the form. */
    fun onFieldChanged(field: EditText) {
        if (field === binding.emailInput) {
            val mail = mailInput()
            field.error = if (mail.isEmpty() || android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) null
            else getString(R.string.contact_us_email)
        }
        updateSubmitButton()
    }

    private fun submit() {
        name = nameInput()
        phone = phoneInput()
        email = mailInput()
        content = contentInput()
        lifecycleScope.launch { ContactUsSubmitTask2(this@ContactUsActivity).submit() }
    }

    /** Writes to the service address in the user's mail app. */
    fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_us_mail_address)))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us_mail_subject))
        intent.resolveActivity(packageManager)?.let { startActivity(intent) }
    }
}
