/*
 * Reports the article forumId, with content as the reason, through reportArticle and then acts on
 * the result. If the body carries an error code, the code becomes either a repeat report event or
 * a page reload with an error number. If there is no error, paging is reset and, when isReported
 * is set, a success message is shown. A failed HTTP response reloads with the generic error
 * number.
 */
package app.forum

import network.ApiProvider
import app.event.ActionEvent
import de.SportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.api.ForumApiService
import tw.com.ixritix.forum.api.RequestParams

class SubmitReplyAction(
    private val viewModel: ForumViewModel2,
    private val forumId: String,
    private val content: String
) {
    suspend operator fun invoke() {
        val p = viewModel.repository
        val loadSubjectPage = ForumApiService.isRefreshing
        val response = ApiProvider.getService().reportArticle(forumId, content)
        // A missing body on a successful response ends here with no reload page or event.
        val status = response.body()
        if (response.isSuccessful) {
            if (status == null) return
            val message = status.error
            if (message != null) {
                when {
                    // When checkFollowStatus accepts the code, the same article id and reason are
                    // packed into RequestParams. They are then posted as an ActionEvent of type
                    // report with id 16.
                    viewModel.checkFollowStatus(message) -> {
                        val info = RequestParams().apply {
                            articleid = this@SubmitReplyAction.forumId
                            reason = this@SubmitReplyAction.content
                        }
                        viewModel.postEvent(ActionEvent(16, SportType.report, info, false))
                    }
                    // Code 0303 gets its own reload number. Any other error uses the same number
                    // as a failed HTTP response.
                    status.error == "0303" -> viewModel.reloadPage(90001010)
                    else -> viewModel.reloadPage(90001011)
                }
            } else {
                // On success, offset returns to 0 and isRefreshing is cleared before any success
                // message is shown.
                viewModel.offset = 0
                viewModel.isRefreshing = false
                if (status.isReported) {
                    withContext(Dispatchers.Main) {
                        showSuccessSuspend(viewModel)
                    }
                }
            }
        } else {
            viewModel.reloadPage(90001011)
        }
    }
}
