/*
 * Replaces the activity's page list with one new page for each number from 1 to pageCount. A count
 * of zero or less leaves the list empty.
 */
package app.async

import app.article.model.ArticlePage
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleDetailPageBuilder(private val activity: ArticleDetailActivity, private val pageCount: Int) {
    suspend fun run() {
        activity.pages = ArrayList<ArticlePage>()
        for (i in 1..pageCount) {
            activity.pages!!.add(ArticlePage().apply { number = i })
        }
    }
}
