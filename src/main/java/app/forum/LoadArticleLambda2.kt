/*
 * Fetches one page of an article for a query and feeds it to ForumViewModel2. An HTTP failure
 * calls reloadPage(90001015), and a body carrying an error goes to RetryArticleLoadLambda on the
 * main thread. Otherwise the sort mode is reset, LoadArticleLambda runs on the default dispatcher,
 * and the result is handed to applyUserInfoLambda on the main thread.
 */
package app.forum

import network.ApiProvider
import app.forum.data.ArticleDetailList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.ForumArticleInfo

class LoadArticleLambda2(private val owner: ForumViewModel2, private val query: String, private val page: Int) {
    suspend fun invoke() {
        val response = ApiProvider.getService().getArticle(query, page, 0, "false")
        if (!response.isSuccessful) {
            owner.reloadPage(90001015)
            return
        }
        // A null body ends the call silently.
        val body = response.body() as ForumArticleInfo? ?: return
        // Non-null only when the response carries an error
        val failure = body.takeIf { it.error != null }
        if (failure != null) {
            withContext(Dispatchers.Main) {
                RetryArticleLoadLambda(owner, failure, query, page)()
            }
        } else {
            owner.sortMode = 0
            withContext(Dispatchers.Default) {
                LoadArticleLambda(owner, page, query, body)()
            }

            // Built after LoadArticleLambda returns, so owner.items holds whatever that call left
            // in it, paired with the body's push, tracing and URL fields.
            val detail = ArticleDetailList(
                body.allianceId,
                owner.items,
                body.pushCount,
                body.isPushed,
                body.articleUrl,
                body.isTraced,
                body.tracingPostUserAmount
            )
            withContext(Dispatchers.Main) {
                owner.applyUserInfoLambda(body, detail)
            }
        }
    }
}
