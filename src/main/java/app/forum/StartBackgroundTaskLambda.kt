/*
 * Runs the post view model's submitRequestLambda on the IO dispatcher with the category, keyword,
 * token and force-refresh flag. Any exception from it is caught and printed.
 */
package app.forum

import app.forum.data.ReplyArticleResult
import app.gson.holder.FixedIntHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartBackgroundTaskLambda(
    private val categoryId: String,
    private val keyword: String,
    private val token: String,
    private val holder: PostArticleViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun invoke() {
        try {
            // Set before switching to IO; cleared here only on failure, which is reported as a reply error.
            holder.isSubmitting = true
            withContext(Dispatchers.IO) {
                holder.submitRequestLambda(categoryId, keyword, token, forceRefresh)
            }
        } catch (e: Exception) {
            holder.isSubmitting = false
            // The failure reaches observers of success as a ReplyArticleResult whose apiErrorEvent
            // wraps code 90001006 in a FixedIntHolder.
            holder.success.postValue(ReplyArticleResult(apiErrorEvent = FixedIntHolder(90001006)))
            e.printStackTrace()
        }
    }
}
