package app.async

import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.gson.ThreadListResponse

/** MainObserver kind 5: new notifications from the poll fade in the toolbar's status text. */
class MainNotificationCoroutine(private val activity: MainActivity, private val response: ThreadListResponse) {
    suspend fun run() {
        mainStatus(activity)
    }
}
