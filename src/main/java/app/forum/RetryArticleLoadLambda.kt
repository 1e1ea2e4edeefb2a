package app.forum

import tw.com.ixritix.forum.api.AuthManager
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.gson.ForumArticleInfo

/**
 * Retries loading the article on transient error codes, otherwise posts the error text.
 */
class RetryArticleLoadLambda(
    private val viewModel: ForumViewModel2,
    private val result: ForumArticleInfo,
    private val articleId: String,
    private val retryCode: Int
) {
    suspend operator fun invoke() {
        // sortMode counts attempts and is incremented before the check, so from 0 values 1–4
        // retry: four retries.
        viewModel.sortMode = viewModel.sortMode + 1
        val error = result.error
        val desc = result.description
        // Only codes 0101–0104 are retried; all other codes post a message.
        val shouldRetry = error in arrayOf("0101", "0102", "0103", "0104")
        if (shouldRetry && viewModel.sortMode < 5) {
            // Sent again once the session is renewed (its new token stored, the member logged in again).
            AuthManager.getInstance().renewSession()
            ForumApiService.retryPending()
            viewModel.loadSubjectPage(retryCode, articleId)
        } else {
            // 0301 and 0302 get fixed texts; other codes show the server description.
            val finalDesc: String = when (error) {
                "0301" -> "\u6b64\u7bc7\u6587\u7ae0\u4e0d\u5b58\u5728"
                "0302" -> "\u6b64\u7bc7\u6587\u7ae0\u5df2\u88ab\u522a\u9664"
                else -> desc
            }
            viewModel.refreshState.postValue(finalDesc)
        }
    }
}
