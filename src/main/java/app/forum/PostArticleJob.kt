/*
 * Sends a new article and reports the outcome as one PostArticleResult posted to the view model's
 * loading LiveData. The content goes through appendContent before sending. A successful response
 * without an error yields gsonForumPost; a duplicate code while logged in yields an ActionEvent
 * for resending; listed error codes yield a FixedIntHolder or a MultiTypeHolder carrying the
 * server's description; an unsuccessful response or empty body yields FixedIntHolder(90001001).
 */
package app.forum

import app.bridge.WebNavigator
import app.cache.MultiTypeHolder
import app.forum.data.PostArticleResult
import app.gson.holder.FixedIntHolder
import app.event.ActionEvent
import network.ApiProvider
import tw.com.ixritix.forum.api.RequestParams
import tw.com.ixritix.forum.gson.PostResponse
import de.SportType

class PostArticleJob(
    private val articleRepository: PostArticleViewModel,
    private val boardId: Int,
    private val title: String,
    private val content: String
) {
    suspend fun run() {
        val newContent = articleRepository.appendContent(content)
        // A post refused for the session is sent again once its new token has come (resubmitRequest).
        ApiProvider.getService().retryPending()
        val response = ApiProvider.getService().postArticle(boardId, title, newContent)
        val threadData = response.body() as PostResponse?
        articleRepository.isSubmitting = false
        val liveData = articleRepository.loading
        if (response.isSuccessful && threadData != null) {
            if (threadData.error != null) {
                var isDuplicate = false
                val notifier = WebNavigator.getInstance()
                // The duplicate check runs only for a logged-in user; otherwise the error is
                // matched against the fixed codes below.
                if (notifier.isLoggedIn() && ApiProvider.getService().isDuplicateCode(
                        threadData.error!!
                    )
                ) {
                    isDuplicate = true
                }
                val souce = SportType.postArticle
                if (isDuplicate) {
                    val params = RequestParams()
                    params.allianceid = boardId
                    // The event carries the original content, not the appendContent result that
                    // was sent.
                    params.content = content
                    params.title = title
                    val event = ActionEvent(
                        16,
                        souce,
                        params,
                        false
                    )
                    // postValue lets this suspend function publish from a non-main thread.
                    liveData.postValue(PostArticleResult(apiNotLoginEvent = event))
                } else {
                    if (threadData.error == "0303") {
                        val errorEvent =
                            FixedIntHolder(90001002)
                        liveData.postValue(PostArticleResult(apiErrorEvent = errorEvent))
                    } else if (threadData.error == "0313") {
                        val errorEvent =
                            FixedIntHolder(90001001)
                        liveData.postValue(PostArticleResult(apiErrorEvent = errorEvent))
                    } else if (threadData.error == "0305" || threadData.error == "0306" || threadData.error == "0307" || threadData.error == "0308" || threadData.error == "0309" || threadData.error == "0310" || threadData.error == "0311" || threadData.error == "0312") {
                        val personalEvent =
                            MultiTypeHolder(15, threadData.description, souce, false)
                        liveData.postValue(PostArticleResult(personalErrorEvent = personalEvent))
                    }
                }
            } else {
                liveData.postValue(PostArticleResult(gsonForumPost = threadData))
            }
        } else {
            // A failed HTTP status or missing body maps to the same holder as error 0313.
            val errorEvent = FixedIntHolder(90001001)
            liveData.postValue(PostArticleResult(apiErrorEvent = errorEvent))
        }
    }
}
