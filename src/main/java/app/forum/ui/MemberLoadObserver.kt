/*
 * Reacts to two member-discussion load results. Kind 0 stops the refresh spinner and toggles the
 * error view, and any other kind stops the spinner and builds the post list from a new response.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import app.forum.model.ForumPage
import util.ViewUtils
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.PostListResponse

class MemberLoadObserver(
    private val fragment: MemberDiscussionFragment3,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val show = p1 as Boolean?
                fragment.binding.swipeRefresh.isRefreshing = false
                // A null payload throws on !! after the spinner has already been stopped.
                MemberDiscussionFragment3.toggleErrorView(fragment, show!!)
            }
            else -> {
                // Payload is (page, response, hasMore).
                val (loadedPage, response, hasMore) = p1 as Triple<ForumPage, PostListResponse, Boolean>
                fragment.binding.swipeRefresh.isRefreshing = false
                // Responses for another page type, or ones that arrive while isLoading is set, are
                // dropped; isLoading is set before the launch so a second response cannot start
                // another build.
                if (fragment.isLoading.not() &&
                    loadedPage == fragment.pageType
                ) {
                    ViewUtils.hide(fragment.bindingError.root)
                    ViewUtils.show(fragment.binding.root)
                    fragment.isLoading = true
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        MemberListBuildLambda(fragment, response, hasMore).run()
                    }
                }
            }
        }
    }
}
