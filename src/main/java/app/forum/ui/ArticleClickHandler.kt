/*
 * Opens a tapped article by running an open-member job from the article detail fragment.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import app.forum.data.ArticleDetailList
import article.ArticleData
import kotlinx.coroutines.launch

class ArticleClickHandler(
    val fragment: ArticleDetailFragment,
    val articleDetailList: ArticleDetailList
) {
    fun openArticle(article: ArticleData) {
        // The job runs in the view lifecycle scope, so it is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            OpenMemberIntentJob(fragment, article, articleDetailList).invoke(this)
        }
    }
}
