/*
 * Runs requestLoginJob with the given name and content on the IO dispatcher; any Exception thrown
 * there makes it run SetFlagTask on the main thread instead.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadWithFallbackLambda(
    private val repository: ForumViewModel2,
    private val name: String,
    private val content: String,
) {
    suspend fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                requestLoginJob(repository, name, content)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                SetFlagTask(repository).run()
            }
        }
    }
}
