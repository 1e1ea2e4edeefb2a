package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.MainApplication

// Polls every 30 seconds while notifications are enabled and the app is in the foreground.
internal suspend fun periodicCheckTask(vm: NotificationViewModel) {
    try {
        delay(1000L)
        // notifyEnabled is rechecked only after each 30-second delay, so disabling can take that
        // long.
        while (vm.notifyEnabled) {
            if (MainApplication.Companion.instance?.isInForeground == true) {
                withContext(Dispatchers.IO) {
                    MemberFragment3(vm).run()
                }
            }
            delay(30000L)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
