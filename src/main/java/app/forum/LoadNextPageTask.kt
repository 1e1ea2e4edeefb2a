/*
 * Appends one page of posts to the article list. It bumps pageSize and stores it under
 * "article_list_next_page", creates the list if it is null, then turns each post into an
 * ArticleItem. Each item runs CheckSubscriptionFlagTask on IO before it is added in response
 * order. totalPages then grows by the post count, and postHeaderJob runs on Main.
 */
package app.forum

import app.bridge.TaggedHolder
import model.ArticleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.PostSummaryResponse

class LoadNextPageTask(
    private val viewModel: ArticleListViewModel,
    private val response: PostSummaryResponse,
) {
    suspend fun run() {
        viewModel.pageSize++
        val tagged = TaggedHolder.getInstance()
        tagged.putPref(viewModel.pageSize, "article_list_next_page")

        if (viewModel.articles == null) {
            viewModel.articles = arrayListOf()
        }

        for (post in response.list) {
            val item = ArticleItem().apply {
                subjectId = post.subjectId
                allianceId = post.allianceId
                title = post.title
                userId = post.postUser
                userName = post.postName
                replyCount = post.replyCount
                isTop = post.isTop
                isHidden = false
                isReported = false
                // Counts above 999 collapse to a fixed label, so 1000 shows "1千+" while 999 shows
                // "999".
                replyCountText = if (post.replyCount > 999) "1千+" else post.replyCount.toString()
            }

            withContext(Dispatchers.IO) {
                // The check runs before the add, so it can still change the item before it enters
                // the list.
                CheckSubscriptionFlagTask(viewModel, post, item).run()
            }

            viewModel.articles!!.add(item)
        }

        viewModel.totalPages += response.list.size

        withContext(Dispatchers.Main) {
            postHeaderJob(viewModel)
        }

    }
}
