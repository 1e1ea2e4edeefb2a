package app.forum.ui

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope

/**
 * mode 為 0 且列表位置小於 2 時呼叫 hideRefreshPrompt
 */
class LayoutCheckJob(
    val mode: Int,
    val listHost: NotificationFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Other modes do nothing. layoutManager must already be set or the !! throws.
        if (mode == 0) {
            val layoutManager: LinearLayoutManager = listHost.layoutManager!!
            val visiblePosition = layoutManager.findFirstVisibleItemPosition()
            // Hides the prompt only when the first visible row is 0 or 1.
            if (visiblePosition < 2) listHost.hideRefreshPrompt();
        }
    }
}
