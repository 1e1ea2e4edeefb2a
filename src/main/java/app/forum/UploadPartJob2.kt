/*
 * Runs PostUploadTask on the IO dispatcher with the part and post type; exceptions are printed.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class UploadPartJob2(
    private val articleRepository: PostArticleViewModel,
    private val part: MultipartBody.Part?,
    private val postType: Int
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                val task = PostUploadTask(articleRepository, part!!, postType)
                task.run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only an exception whose message is exactly "timeout" posts true to content; a null
            // part fails at !! and is just printed.
            if (e.message == "timeout") {
                articleRepository.content.postValue(true)
            }
        }
    }
}
