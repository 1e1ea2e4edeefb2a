package app.forum.ui

import kotlinx.coroutines.CoroutineScope
import util.ViewUtils

/**
 * Hides the article detail progress bar.
 */
class HideProgressBar(private val host: ArticleDetailFragment) {
    suspend operator fun CoroutineScope.invoke() {
        // Only the progress bar view is changed; no other state is touched.
        ViewUtils.hide(host.bindingMain.progressbarArticleDetail)
    }
}
