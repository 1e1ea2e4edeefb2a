/*
 * Writes the pager title in the page title view as "current / total", passed as the argument of
 * the article_detail_pager_current_page string; for example, page 2 of 7 gives "2 / 7".
 */
package app.async

import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity

/** 文章頁：更新目前頁數標題 */
class ArticlePagerTitleUpdater (
    private val pageNumber:Int,
    private val articleDetailActivity: ArticleDetailActivity
) {
    suspend operator fun invoke() {
            //目前配置的頁數處理
            val pageStr2 = StringBuilder().append(pageNumber).append(" / ")
                .append(articleDetailActivity.articleDetailViewModel.pageNumber)
            val pageStr =
                articleDetailActivity.getString(R.string.article_detail_pager_current_page,pageStr2.toString())
            articleDetailActivity.bindingMain.pageTitle.text = pageStr
    }
}
