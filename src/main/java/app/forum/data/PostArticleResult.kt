/*
 * Carries the outcome of posting an article: the server response, or one of three nullable error
 * or not-logged-in events.
 */
package app.forum.data

import app.cache.MultiTypeHolder
import app.gson.holder.FixedIntHolder
import app.event.ActionEvent
import tw.com.ixritix.forum.gson.PostResponse

data class PostArticleResult(
    val gsonForumPost: PostResponse? = null,
    val personalErrorEvent: MultiTypeHolder? = null,
    val apiErrorEvent: FixedIntHolder? = null,
    val apiNotLoginEvent: ActionEvent? = null
) {
    /**
     * Null when no response was set; otherwise it is the response's description.
     */
    val postId = gsonForumPost?.description
}
