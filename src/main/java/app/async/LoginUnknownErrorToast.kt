/*
 * Shows a fixed unknown-error message in an InfoDialog over the login activity.
 */
package app.async

import forum.dialog.InfoDialog
import tw.com.ixritix.forum.activity.LoginActivity

class LoginUnknownErrorToast(val activity: LoginActivity) {
    suspend operator fun invoke() {
        InfoDialog(activity, "未知錯誤，請重新嘗試").show()
    }
}
