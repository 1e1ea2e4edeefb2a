/*
 * Shows the logout exception's message after a fixed prefix as a short Toast; call show() on the
 * main thread.
 */
package app.bridge

import android.content.Context
import android.widget.Toast

/**
 * LINE 登出失敗時以 Toast 提示錯誤訊息，供 LogoutTask 切回主執行緒使用.
 */
class LoginErrorToast(
    private val context: Context,
    private val exception: Exception,
) {
    fun show() = Toast.makeText(context, "登出錯誤：" + exception.message, Toast.LENGTH_SHORT).show()
}
