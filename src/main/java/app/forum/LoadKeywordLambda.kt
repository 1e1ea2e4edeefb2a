/*
 * Marks the owner as loading and runs checkResponseLambda on the IO dispatcher; any exception
 * calls reloadPage(90001005) and is printed.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadKeywordLambda(private val owner: ForumViewModel2, private val url: String) {
    suspend fun invoke() {
        try {
            owner.isLoading = true
            withContext(Dispatchers.IO) {
                owner.checkResponseLambda(url)
            }
        } catch (e: Exception) {
            owner.reloadPage(90001005)
            e.printStackTrace()
        }
    }
}
