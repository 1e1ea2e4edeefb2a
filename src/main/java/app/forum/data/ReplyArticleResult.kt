/*
 * Carries the outcome of replying to an article: the server's reply result, or one of three
 * nullable error or not-logged-in events.
 */
package app.forum.data

import app.cache.MultiTypeHolder
import app.gson.holder.FixedIntHolder
import app.event.ActionEvent
import tw.com.ixritix.forum.gson.ReplyResult

data class ReplyArticleResult(
    val gsonForumReply: ReplyResult? = null,
    val personalErrorEvent: MultiTypeHolder? = null, // 錯誤
    val apiErrorEvent: FixedIntHolder? = null, // 錯誤
    val apiNotLoginEvent: ActionEvent? = null
) {
    /**
     * Null when no reply result was set; otherwise it is that result's description.
     */
    val postId = gsonForumReply?.description
}
