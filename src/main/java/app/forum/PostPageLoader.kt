/*
 * Fetches one page of a forum's post list, merges it with the posts already cached in the member
 * view model, and publishes the result on the main dispatcher. An unsuccessful HTTP response runs
 * SetLoadingLambda, and a body that carries an error runs SetLoadingFlagsAction, both on the main
 * thread.
 */
package app.forum

import network.ApiProvider
import app.forum.model.ForumPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.api.ForumApiService
import java.util.Locale
import tw.com.ixritix.forum.gson.PostDetail
import tw.com.ixritix.forum.gson.PostListData
import tw.com.ixritix.forum.gson.PostListResponse

class PostPageLoader(
    private val viewModel: MemberViewModel,
    private val forumId: String,
    private val sortOrder: ForumPage,
    private val page: Int
) {
    suspend fun run() {
        val isCheckMode = ForumApiService.isRefreshing

        // The sort order is sent as its enum name, lower-cased with the root locale so that the
        // device language cannot change the letters.
        val rawResponse = ApiProvider.getService().getForumList(
            forumId,
            sortOrder.name.lowercase(Locale.ROOT),
            page
        )

        if (!rawResponse.isSuccessful) {
            withContext(Dispatchers.Main) {
                SetLoadingLambda(viewModel).invoke()
            }
            return
        }

        // A successful response with no body ends the call without updating any loading state.
        val bodyWrapper = rawResponse.body() ?: return

        if (bodyWrapper.error != null) {
            withContext(Dispatchers.Main) {
                SetLoadingFlagsAction(viewModel).invoke()
            }
        } else {
            val followData = PostListResponse()
            followData.annotation = bodyWrapper.annotation

            val n: List<PostDetail>
            val feedData = bodyWrapper.data

            // Page 1 replaces the accumulated list, and any other page is appended to rowCache.
            // Pages 1, 2, 3 loaded in turn therefore build one growing list.
            if (page == 1) {
                n = feedData.posts
            } else {
                n = viewModel.rowCache + feedData.posts
            }

            val z = PostListResponse()
            val postsList = PostListData(z)
            postsList.posts = n
            followData.data = postsList

            followData.data.thanksPostsAmount = feedData.thanksPostsAmount
            postsList.tracingPostUserAmount = feedData.tracingPostUserAmount

            // The merged list becomes the cache that the next page is appended to.
            viewModel.rowCache = n

            // A full page of 10 posts means more may follow
            val shouldLoadMore = feedData.posts.size >= 10

            withContext(Dispatchers.Main) {
                PublishTripleCoroutine(viewModel, sortOrder, followData, shouldLoadMore)
            }
        }
    }
}
