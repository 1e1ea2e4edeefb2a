/*
 * Calls traceAuthor with articleId and index and maps the reply: an error code leads to a
 * follow-up trace event or a reload code, while an error-free body resets offset and may post
 * index.
 */
package app.forum

import network.ApiProvider
import de.SportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.ActionEvent
import tw.com.ixritix.forum.api.RequestParams

class ViewModelProviderFactory(
    private val viewModel: ForumViewModel2,
    private val articleId: String,
    private val index: Int
) {

    suspend fun run() {
        val response = ApiProvider.getService().traceAuthor(articleId, index)
        val body = response.body()
        // A null body on a successful response returns without any reload.
        if (response.isSuccessful) {
            if (body == null) return
            // result is the body only when it carries an error, so the else branch handles
            // error-free bodies.
            val result = if (body.error != null) body else null
            if (result != null) {
                // When checkFollowStatus accepts the error, the same id and index are resent as a
                // setTraceAuthor ActionEvent instead of reloading.
                if (viewModel.checkFollowStatus(result.error)) {
                    val params = RequestParams()
                    params.userid = articleId
                    params.isTrace = index
                    viewModel.postEvent(ActionEvent(16, SportType.setTraceAuthor, params, false))
                } else if (result.error == "0303") {
                    viewModel.reloadPage(90001017)
                } else {
                    viewModel.reloadPage(90001018)
                }
            } else {
                // offset resets for every error-free body, whether or not isResult is set.
                viewModel.offset = 0
                if (body.isResult) {
                    withContext(Dispatchers.Main) { PostIntValueTask(viewModel, index).run() }
                    return
                }
                return
            }
        } else {
            viewModel.reloadPage(90001018)
        }
    }
}
