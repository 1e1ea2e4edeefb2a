/*
 * Clears the article detail root background when the view model's loadedCount is at most one.
 */
package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleDetailBackgroundCoroutine(private val activity: ArticleDetailActivity) {

    fun run() {
        if (activity.articleDetailViewModel.loadedCount <= 1) {
            activity.bindingMain.rootLayout.setBackgroundResource(0)
        }
    }
}
