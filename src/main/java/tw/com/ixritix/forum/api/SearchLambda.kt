/*
 * Invoking runs repository.retryPending, then returns getSearchAll for the stored name.
 */
package tw.com.ixritix.forum.api

class SearchLambda(
    private val repository: ForumApiService,
    private val name: String
) {
    suspend operator fun invoke(): Any? {
        repository.retryPending()
        return repository.getSearchAll(name)
    }
}
