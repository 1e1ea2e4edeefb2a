/*
 * Emits the page, the post list and the flag as one Triple on events, then sets loaded to false.
 */
package app.forum

import app.forum.model.ForumPage
import tw.com.ixritix.forum.gson.PostListResponse

suspend fun PublishTripleCoroutine(viewModel: MemberViewModel, subject: ForumPage, result: PostListResponse, flag: Boolean) {
    viewModel.events.value = Triple(subject, result, flag)
    viewModel.loaded.value = false
}
