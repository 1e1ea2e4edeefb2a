/*
 * Scrolls the post-article screen to 112 dp from the top, converted to pixels, then fades in the
 * footer layout.
 */
package app.async

import g4.DimensionUtils
import util.ViewUtils
import tw.com.ixritix.forum.activity.PostArticleActivity

suspend fun postArticleFooter(activity: PostArticleActivity) {
    with(activity.bindingMain) {
        scrollView.scrollTo(0, DimensionUtils.dpToPx(112))
        ViewUtils.fadeIn(rlFooterPostArticle)
    }
}
