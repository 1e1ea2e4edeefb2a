/*
 * Routes a check response to the current or new password LiveData by key. Any other key is
 * ignored.
 */
package app.forum

import tw.com.ixritix.forum.gson.PostCheckResponse

class PasswordFieldUpdater(val key: String, val viewModel: AccountSettingsViewModel, val value: PostCheckResponse) {
    suspend fun run() {
        // LiveData's setValue must run on the main thread.
        if (key == "currentPassword") viewModel.currentPasswordLive.setValue(value)
        else if (key == "newPassword") viewModel.newPasswordLive.setValue(value)
    }
}
