/*
 * Hides the article detail progress bar; it keeps no state of its own.
 */
package app.forum.ui

import util.ViewUtils

class ProgressHider(private val fragment: ArticleDetailFragment) {

    fun run() {
        ViewUtils.hide(fragment.bindingMain.progressbarArticleDetail)
    }
}
