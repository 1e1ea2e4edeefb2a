/*
 * Retries the article detail: it restarts data observation, clears and hides the message banner
 * through ArticleMessageLambda, then shows the retry text view.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import util.ViewUtils

class ArticleRetryLambda(val articleDetailFragment: ArticleDetailFragment) {
    operator fun invoke() {
        articleDetailFragment.observeData()
        articleDetailFragment.viewLifecycleOwner.lifecycleScope.launch {
            ArticleMessageLambda(articleDetailFragment, "")()
        }
        val view = articleDetailFragment.bindingMain.textviewRetryArticleDetail
        ViewUtils.show(view)
    }
}
