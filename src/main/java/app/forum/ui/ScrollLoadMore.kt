/*
 * Handles a scroll of the notification list. Near the top it hides the refresh prompt and stops.
 * Otherwise it shows the prompt when y is below -5, hides it when y is above 2, and launches
 * NoMoreNotificationCoroutine once the last item is visible.
 */
package app.forum.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import util.ViewUtils
import kotlinx.coroutines.launch

fun ScrollLoadMore(fragment: NotificationFragment, y: Int) {
    fragment.apply {
        layoutManager!!.run {
            val currentPosition = findFirstVisibleItemPosition()
            // With the first visible position at 0 or 1, the end-of-list check below is skipped as
            // well.
            if (currentPosition < 2) {
                hideRefreshPrompt()
                return
            } else if (y < -5) {
                binding!!.promptView.apply {
                    // The visibility check means a prompt that is already shown does not fade in
                    // again.
                    if (this.visibility != View.VISIBLE) {
                        ViewUtils.show(this)
                        ViewUtils.fadeIn(this)
                    }
                }
            } else if (y > 2) {
                hideRefreshPrompt()
            }

            val lastItemPosition = findLastVisibleItemPosition()
            listAdapter?.also {
                if (lastItemPosition == it.itemCount - 1) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        NoMoreNotificationCoroutine(fragment)()
                    }
                }
            }
        }
    }
}
