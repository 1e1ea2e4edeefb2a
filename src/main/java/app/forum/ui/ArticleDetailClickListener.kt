/*
 * Handles a click on the article detail screen in one of three ways chosen by type. Type 0 reloads
 * the current subject page through the view model, and 1 launches a scroll-to-top in the view's
 * lifecycle scope. Any other value logs a reply-bottom event and refreshes the host activity.
 */
package app.forum.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.async.RefreshCoroutine
import app.bridge.AppServiceHub
import kotlinx.coroutines.launch

class ArticleDetailClickListener(
    val articleDetailFragment: ArticleDetailFragment,
    val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // subjectId!! throws if the fragment has no subject id at click time.
                articleDetailFragment.articleDetailViewModel.loadSubjectPage(
                    articleDetailFragment.apiPageNow,
                    articleDetailFragment.subjectId!!)
            }
            1 -> {
                articleDetailFragment.viewLifecycleOwner.lifecycleScope.launch {
                    ScrollToTopAction(articleDetailFragment)
                }
            }
            else -> {
                AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "replyBottom")
                // Throws if the fragment has no host activity set when clicked.
                val hostActivity = articleDetailFragment.hostActivity!!
                hostActivity.lifecycleScope.launch {
                    RefreshCoroutine(hostActivity).refresh()
                }
            }
        }
    }
}
