/*
 * Invoking runs repository.retryPending, then returns getCredentialState for the stored token.
 */
package tw.com.ixritix.forum.api

class ForumLambda(
    private val repository: ForumApiService,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        repository.retryPending()
        return repository.getCredentialState(token)
    }
}
