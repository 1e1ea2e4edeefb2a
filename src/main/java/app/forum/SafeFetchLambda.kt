/*
 * Runs UserSignInTask on the IO dispatcher with the member view model plus the URL, page number,
 * keyword and sort order it holds. If that throws an Exception, its message is printed and
 * ResetStateTask runs with the view model on the Main dispatcher.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeFetchLambda(
    private val repository: MemberViewModel,
    private val url: String,
    private val pageNumber: Int,
    private val keyword: String,
    private val sortOrder: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scope.run {

        try {
            withContext(
                Dispatchers.IO,
                UserSignInTask(
                    repository,
                    url,
                    pageNumber,
                    keyword,
                    sortOrder
                )
            )
        } catch (e: Exception) {
            System.out.print(e.message)
            withContext(
                Dispatchers.Main,
                ResetStateTask(repository)
            )
        }
    }
}
