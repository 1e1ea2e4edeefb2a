package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.bridge.WebNavigator
import tw.com.ixritix.forum.MainApplication

internal class PollingTask(
    private val owner: NotificationViewModel,
) {
    suspend fun run() {
        try {
            // A cancellation during the short start delay ends polling before the first check.
            delay(50)
        } catch (e: Exception) {
            // 發生例外時直接結束輪詢
            return
        }
        // Any exception, including cancellation, silently stops the loop.
        try {
            while (owner.replyEnabled) {
                // The loader runs only while logged in and in the foreground. The five-second wait
                // applies either way.
                if (WebNavigator.getInstance().isLoggedIn() && MainApplication.instance?.isInForeground == true) {
                    withContext(Dispatchers.IO) {
                        UserInfoLoader(owner).load()
                    }
                }
                delay(5000)
            }
        } catch (e: Exception) {
            // 發生例外時直接結束輪詢
        }
    }
}
