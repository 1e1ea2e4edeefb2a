package app.async

import tw.com.ixritix.forum.activity.MainActivity

/** MainObserver kind 3: the main screen's list starts over from its first page. */
class MainResetCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        MainActivity.showArticleList(activity)
    }
}
