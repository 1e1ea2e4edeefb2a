/*
 * Calls updateLoginView on the search activity every five seconds until the calling coroutine's
 * scope is cancelled.
 */
package app.async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import tw.com.ixritix.forum.activity.PlayerSearchActivity

suspend fun CoroutineScope.searchRefreshLoop(activity: PlayerSearchActivity) {
    while (isActive) {
        activity.updateLoginView()
        delay(5000)
    }
}
