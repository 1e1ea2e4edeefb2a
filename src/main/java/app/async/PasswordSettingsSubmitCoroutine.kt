/*
 * Starts a password change: detaches the confirm button's listener, shows a processing dialog,
 * then queues the submission from the IO dispatcher.
 */
package app.async

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.activity.PasswordSettingsActivity
import tw.com.ixritix.forum.R

internal suspend fun PasswordSettingsActivity.PasswordSettingsSubmitCoroutine() {
    // With no listener, further taps cannot start a second submission.
    binding.confirmButton.setOnClickListener(null)

    val dialogBuilder = AlertDialog.Builder(this, R.style.MaterialDesignDialogStyle)
    dialogBuilder.setMessage(getString(R.string.api_processing))
    loadingDialog = dialogBuilder.create().apply {
        show()
    }

    withContext(Dispatchers.IO) {
        PasswordSubmitCoroutine()
    }
}
