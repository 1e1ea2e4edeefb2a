/*
 * Builds the change_user_pwd request from the two password fields and runs FetchResponseTask in
 * the view model's scope, tying the task to the view model's lifetime.
 */
package app.async

import androidx.lifecycle.viewModelScope
import app.forum.FetchResponseTask
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.PasswordSettingsActivity

internal fun PasswordSettingsActivity.PasswordSubmitCoroutine() {
    // viewModel must be set before this runs; null throws NullPointerException.
    val model = viewModel!!
    val param = Param(
        action = "change_user_pwd",
        originPwd = getCurrentPasswordText(),
        newPwd = getNewPasswordText(),
        tpsSign = 1
    )

    model.viewModelScope.launch {
        FetchResponseTask(
            model,
            param.originPwd,
            param.newPwd
        ).run()
    }
}
