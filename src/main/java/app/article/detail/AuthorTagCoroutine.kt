/*
 * Shows the author tag only when articleData.isArticleOwner is true, and hides it for every other
 * article.
 */
package app.article.detail

import article.ArticleData
import util.ViewUtils

internal fun ArticleDetailAdapter.authorTag(articleData: ArticleData, holder: ArticleViewHolder) {
    if (articleData.isArticleOwner) {
        ViewUtils.show(holder.binding.textviewAuthorTag)
    } else {
        ViewUtils.hide(holder.binding.textviewAuthorTag)
    }
}
