/*
 * Passes the post-article footer panel to ViewUtils.adjustView when invoked.
 */
package app.async

import util.ViewUtils
import tw.com.ixritix.forum.activity.PostArticleActivity

class PostArticleFooterCoroutine (
    private val postArticleActivity: PostArticleActivity
) {
    suspend operator fun invoke() {

            val panelTwo = postArticleActivity.bindingMain.rlFooterPostArticle
            ViewUtils.adjustView(panelTwo)

    }
}
