package app.async

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ContactUsActivity
import app.bridge.TaggedHolder

// Stores the contact form input, shows a processing dialog and submits the form on the IO dispatcher
class ContactUsSubmitTask2(private val activity: ContactUsActivity) {

    /**
     * Suspends until the inner ContactUsSubmitTask submit finishes. The submit button's listener
     * is removed below and is not restored here.
     */
    suspend fun submit() {
        // Remember the non-empty user input
        val name = activity.nameInput().takeIf { it.isNotEmpty() }
        // Empty fields are skipped, so the value already stored under that key stays unchanged.
        if (name != null) TaggedHolder.getInstance().putPref(name, "nameUserInput")

        val phone = activity.phoneInput().takeIf { it.isNotEmpty() }
        if (phone != null) TaggedHolder.getInstance().putPref(phone, "phoneUserInput")

        val email = activity.mailInput().takeIf { it.isNotEmpty() }
        if (email != null) TaggedHolder.getInstance().putPref(email, "mailUserInput")

        // Disable the submit button
        activity.binding.submitButton.setOnClickListener(null)

        // Construct a loading dialog
        val loadingDialog = AlertDialog.Builder(activity, R.style.MaterialDesignDialogStyle)
            .setTitle(activity.getString(R.string.api_processing))
            .create()

        activity.loadingDialog = loadingDialog
        loadingDialog.show()

        // Only the inner submit runs on the IO dispatcher. The prefs, listener removal and dialog
        // above run on the caller's dispatcher.
        withContext(Dispatchers.IO) {
            ContactUsSubmitTask(activity).submit()
        }
    }
}
