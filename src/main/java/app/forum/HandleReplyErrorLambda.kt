/*
 * Turns a failed reply result into a single outcome posted on the view model. That outcome is one
 * of four: a not-logged-in event carrying the reply request parameters, a fixed error id, a
 * personal-error holder, or the whole result as a message. The duplicate-code check runs only
 * while logged in. When logged out, isDuplicate stays false and the error string alone picks the
 * branch.
 */
package app.forum

import de.SportType
import app.bridge.WebNavigator
import app.event.ActionEvent
import app.forum.data.ReplyArticleResult
import app.gson.holder.FixedIntHolder
import app.cache.MultiTypeHolder
import network.ApiProvider
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.api.RequestParams
import tw.com.ixritix.forum.gson.ReplyResult

class HandleReplyErrorLambda(
    private val viewModel: PostArticleViewModel,
    private val result: ReplyResult,
    private val isReplyWithReference: Boolean,
    private val replyContent: String,
    private val userInfo: ReplyResult,
    private val articleId: String,
    private val title: String
) {
    operator fun invoke() {
        val error = result.error
        var isDuplicate = false
        if (WebNavigator.getInstance().isLoggedIn()) {
            val isRefreshing = ForumApiService.isRefreshing
            isDuplicate = ApiProvider.getService().isDuplicateCode(error)
        }
        val replyArticle = SportType.replyArticle
        if (isDuplicate) {
            val params = RequestParams()
            params.subjectid = articleId
            params.content = title
            // With a reference, the event also sets articleid from replyContent and uses the
            // replyArticleWithReference type. Otherwise only subjectid and content (taken from
            // title) are set.
            val event = if (isReplyWithReference) {
                params.articleid = replyContent
                val replyArticleWithReference = SportType.replyArticleWithReference
                ActionEvent(16, replyArticleWithReference, params, false)
            } else {
                ActionEvent(16, replyArticle, params, false)
            }
            viewModel.success.postValue(ReplyArticleResult(apiNotLoginEvent = event))
        } else if (error == "0303") {
            viewModel.success.postValue(ReplyArticleResult(apiErrorEvent = FixedIntHolder(90001007)))
        } else if (error == "0314") {
            viewModel.success.postValue(ReplyArticleResult(apiErrorEvent = FixedIntHolder(90001006)))
        } else {
            // Any of the eight codes 0305 through 0312 counts as a personal-post error.
            val isPersonalPostError = when (error) {
                "0305", "0306", "0307", "0308", "0309", "0310", "0311", "0312" -> true
                else -> false
            }
            if (isPersonalPostError) {
                result.error
                // The holder takes its value from userInfo's description, not from result.
                val timestamp = userInfo.description
                val holder = MultiTypeHolder(15, timestamp, replyArticle, false)
                viewModel.success.postValue(ReplyArticleResult(personalErrorEvent = holder))
            } else {
                // Any other code posts the entire result to message.
                viewModel.message.postValue(result)
            }
        }
    }
}
