/*
 * Waits half a second, then simulates a tap on the article screen's retry button.
 */
package app.async

import kotlinx.coroutines.delay
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class DelayedClickLambda(private val activity: ArticleDetailActivity) {
    suspend fun run() {
        delay(500L)
        activity.bindingMain.retryButton.performClick()
    }
}
