/*
 * Turns a PostListResponse into adapter rows and shows them in the member fragment's RecyclerView.
 * A POST page starts with a TRACING_COUNT row. No posts gives EMPTY_ROW plus NOTE. Otherwise there
 * is one DATA row per post, then NOTE, then LOADMORE when hasNextKey is set. For example, a POST
 * page with 3 posts and hasNextKey gives 1+3+1+1 = 6 rows. The adapter is created on first use and
 * updated in place afterwards.
 */
package app.forum.ui

import app.article.detail.DiscussionAdapter
import androidx.lifecycle.lifecycleScope
import app.forum.data.MemberPost
import app.forum.model.ForumPage
import enums.RowType
import tw.com.ixritix.forum.gson.PostDetail
import tw.com.ixritix.forum.gson.PostListResponse
import tw.com.ixritix.forum.other.MyLinearLayoutManager

class MemberListBuildLambda(
    private val fragment: MemberDiscussionFragment3,
    private val json: PostListResponse,
    private val hasNextKey: Boolean
) {

    suspend fun run() {
        // Hides the error view before the rows are rebuilt.
        MemberDiscussionFragment3.toggleErrorView(fragment, false)

        val viewModel = fragment.memberViewModel
        val source = fragment.pageType
        val response = json
        val items = ArrayList<Any>()

        if (source == ForumPage.POST) {
            items.add(MemberPost(RowType.TRACING_COUNT, false, PostDetail(response)))
        }

        if (response.data.posts.isEmpty()) {
            items.add(MemberPost(RowType.EMPTY_ROW, false, PostDetail(response)))
            items.add(MemberPost(RowType.NOTE, false, PostDetail(response)))
        } else {
            val posts = response.data.posts
            for (post in posts) {
                // The subscription state is looked up per post from the repository, so each DATA
                // row carries its own flag.
                val isSubscribed = viewModel.forumRepository.isSubscribed(post.subjectId)
                items.add(MemberPost(RowType.DATA, isSubscribed, post))
            }
            items.add(MemberPost(RowType.NOTE, false, PostDetail(response)))
            if (hasNextKey) {
                items.add(MemberPost(RowType.LOADMORE, false, PostDetail(response)))
            }
        }

        val adapter = fragment.postAdapter
        // First run: build the adapter with the current rows, ownership and the view lifecycle
        // scope.
        if (adapter == null) {
            val context = fragment.requireActivity()
            val isOwnProfile = fragment.memberViewModel.isOwnProfile()
            val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
            val pageType = fragment.pageType
            val responseCopy = json
            fragment.postAdapter = DiscussionAdapter(
                context,
                items,
                hasNextKey,
                isOwnProfile,
                responseCopy,
                lifecycleScope,
                pageType
            )
        } else {
            // Later runs replace the rows and store hasNextKey in clickedId, leaving the rest of
            // the adapter as it was.
            adapter.dataList = items
            adapter.clickedId = hasNextKey
        }

        val recyclerView = fragment.binding.recyclerView
        val context = fragment.requireActivity()
        // A layout manager is attached only once, and a reused adapter is refreshed in place.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = MyLinearLayoutManager(context)
        }
        // Identity check: a newly built adapter gets attached, while an adapter already attached
        // is told its data changed.
        if (recyclerView.adapter !== fragment.postAdapter) {
            recyclerView.adapter = fragment.postAdapter
        } else {
            fragment.postAdapter!!.notifyDataSetChanged()
        }
        // The click listener is reassigned on every run, so it is bound to the latest response.
        fragment.postAdapter!!.mOnItemClickListener =
            com.google.android.gms.internal.measurement.h3_2(15, fragment, response, false)
    }
}
