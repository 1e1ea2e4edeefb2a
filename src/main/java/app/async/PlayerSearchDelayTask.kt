package app.async

import kotlinx.coroutines.delay
import tw.com.ixritix.forum.activity.PlayerSearchActivity

// Waits 30 seconds, calls cancelJobs when more than two tabs are present, then clears tabJob
class PlayerSearchDelayTask(private val activity: PlayerSearchActivity) {

    suspend fun run() {
        // 30000 ms = 30 s. Cancellation during this delay skips the steps below, so tabJob stays
        // set.
        delay(30000)

        if (activity.bindingMain.tabLayout.tabCount > 2) {
            activity.cancelJobs()
        }

        activity.tabJob = null
    }
}
