/*
 * Clears the fragment's action and runs LayoutListenerRemover when a recycler view exists. It
 * posts the go-back-to-top callback either way.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import app.bridge.AppServiceHub
import kotlinx.coroutines.launch

fun ScrollToTopAction(self: ArticleDetailFragment) {
    self.action = "";
    val recyclerView = self.recyclerView
    if (recyclerView != null) {
        self.viewLifecycleOwner.lifecycleScope.launch {
            LayoutListenerRemover(recyclerView, self).invoke(this)
        }
    }
    AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "goBackToTop")
}
