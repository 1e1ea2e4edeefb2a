/*
 * Invoking runs repository.retryPending, then returns pairSubmit with the stored name and token.
 */
package tw.com.ixritix.forum.api

class PairSubmitLambda(
    private val repository: ForumApiService,
    private val name: String,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        repository.retryPending()
        return repository.pairSubmit(name, token)
    }
}
