package app.forum

import network.ApiProvider
import app.forum.data.ReplyArticleResult
import app.gson.holder.FixedIntHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.ReplyResult

/**
 * useTriple selects fetchByTriple, which also sends token. Both calls send the appended content.
 */
suspend fun PostArticleViewModel.submitRequestLambda(account: String, content: String, token: String, useTriple: Boolean) {
    val modified = appendContent(content)
    // A reply refused for the session is sent again once its new token has come (resubmitRequest).
    ApiProvider.getService().retryPending()
    val response = if (!useTriple) {
        ApiProvider.getService().reply(account, modified)
    } else {
        ApiProvider.getService().replyWithReference(account, modified, token)
    }
    val body = response.body()
    // A successful response with a null body returns at once and leaves isSubmitting unchanged.
    if (body != null || !response.isSuccessful) {
        isSubmitting = false
        val result = success
        if (response.isSuccessful && body != null) {
            // The error handler gets the original content, not the appended one.
            val itt = body.takeIf { it.error != null }
            if (itt != null) {
                withContext(Dispatchers.Main) {
                    HandleReplyErrorLambda(this@submitRequestLambda, itt, useTriple, token, body, account, content)()
                }
            } else {
                val payload = ReplyArticleResult(gsonForumReply = body)
                result.postValue(payload)
            }
        } else {

            // A failed HTTP response is reported with this fixed error code.
            val event = FixedIntHolder(90001006)
            result.postValue(ReplyArticleResult(apiErrorEvent = event))

        }
    }

}
