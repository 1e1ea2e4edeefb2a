/*
 * Routes a pending ActionEvent by its SportType to a ForumViewModel2 action, reading RequestParams
 * from the event data. push launches LoadKeywordLambda, setTraceAuthor calls loadUserPosts and
 * report calls reportArticle; any other type, null included, does nothing.
 */
package app.forum

import androidx.lifecycle.viewModelScope
import app.event.ActionEvent
import de.SportType
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.api.RequestParams

/**
 * Dispatches the pending [ActionEvent] to the matching [ForumViewModel2] action.
 */
class SubmitReportLambda(
    private val viewModel: ForumViewModel2,
    private val request: ActionEvent
) {
    suspend operator fun invoke() {
        val type = request.type as SportType?
        when (when (type) { SportType.push -> 1; SportType.setTraceAuthor -> 2; SportType.report -> 3; else -> -1 }) {
            1 -> {
                val payload = request.data as RequestParams
                val subjectId: String = payload.subjectid
                // Launched, not awaited, so invoke returns before the keyword load ends.
                viewModel.viewModelScope.launch {
                    LoadKeywordLambda(viewModel, subjectId).invoke()
                }
            }
            2 -> {
                val payload = request.data as RequestParams
                val userId: String = payload.userid
                viewModel.loadUserPosts(payload.isTrace, userId)
            }
            3 -> {
                val payload = request.data as RequestParams
                val articleId: String = payload.articleid
                val reason: String = payload.reason
                viewModel.reportArticle(articleId, reason)
            }
            else -> { }
        }
    }
}
