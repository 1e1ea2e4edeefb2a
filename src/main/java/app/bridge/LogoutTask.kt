/*
 * Logs out through the manager's LINE client, skipping the call when the client is null; any
 * exception becomes a LoginErrorToast shown after switching to Dispatchers.Main.
 */
package app.bridge

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * LINE 登出任務. 呼叫 SDK 登出，失敗時切到主執行緒顯示 Toast.
 */
class LogoutTask(private val manager: LineLoginManager, private val context: Context) {

    suspend fun run() {
        try {
            manager.lineApiClient?.logout()
        } catch (e: Exception) {
            val toast = LoginErrorToast(context, e)
            // 切換到主執行緒顯示 Toast
            withContext(Dispatchers.Main) { toast.show() }
        }
    }
}
