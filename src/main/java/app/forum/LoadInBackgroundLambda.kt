package app.forum

import app.forum.data.PostArticleResult
import app.gson.holder.FixedIntHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the view model as submitting and runs the post job on the IO dispatcher.
 */
class LoadInBackgroundLambda(
    private val repository: PostArticleViewModel,
    private val mode: Int,
    private val articleId: String,
    private val userId: String
) {
    suspend operator fun invoke() {
        try {
            // The flag is set before switching to IO and is reset here only on failure.
            repository.isSubmitting = true
            withContext(Dispatchers.IO) {
                PostArticleJob(repository, mode, articleId, userId).run()
            }
        } catch (ex: Exception) {
            // Any exception from the job is printed and reported as a post error.
            repository.isSubmitting = false
            repository.loading.postValue(PostArticleResult(apiErrorEvent = FixedIntHolder(90001001)))
            ex.printStackTrace()
        }
    }
}
