package app.forum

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
            // Set before switching to IO; nothing here clears it, including on failure.
            holder.isSubmitting = true
            withContext(Dispatchers.IO) {
                holder.submitRequestLambda(categoryId, keyword, token, forceRefresh)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
