package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun ScrollToTopAction(self: ArticleDetailFragment) {
    self.action = "";
    val recyclerView = self.recyclerView
    // With no recycler nothing scrolls, but the click is still logged.
    if (recyclerView != null) {
        self.viewLifecycleOwner.lifecycleScope.launch {
            LayoutListenerRemover(recyclerView, self)
        }
    }
    android.support.v4.media.b_2.u("clickForumFunction", "goBackToTop")
}
