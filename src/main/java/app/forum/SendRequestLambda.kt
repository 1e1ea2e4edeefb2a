/*
 * Fetches one page of player search results through userRepo and reports through launchLoad: true
 * with null on an unsuccessful response or a set error field, false with the parsed response
 * otherwise. The block returns what launchLoad returns, or null when the body matches neither
 * expected type.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope
import search.SearchSection
import tw.com.ixritix.forum.gson.UserGroups
import tw.com.ixritix.forum.gson.UserListResponse

class SendRequestLambda(
    private val repository: PlayerSearchViewModel,
    private val request: SearchSection?,
    private val pageNumber: Int,
    private val keyword: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = scope.run {

        val params = repository.userRepo.fetchSearchResults(request, pageNumber, keyword)

        if (!params.isSuccessful) {
            repository.launchLoad(true, null, request, pageNumber, keyword)
        } else {
            val receivedResponse = params.body()

            // With no section the body must be UserGroups, a subtype of UserListResponse; any
            // other body type casts to null and skips launchLoad.
            val processedResponse: UserListResponse? = if (request == null) {
                receivedResponse as? UserGroups
            } else {
                receivedResponse as? UserListResponse
            }

            processedResponse?.run {
                if (error != null) {
                    repository.launchLoad(true, null, request, pageNumber, keyword)
                } else {
                    repository.launchLoad(false, processedResponse, request, pageNumber, keyword)
                }
            }
        }
    }
}
