/*
 * Invoking runs repository.retryPending, then returns getAvatar for the stored token.
 */
package tw.com.ixritix.forum.api

class TokenLambda(
    private val repository: ForumApiService,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        repository.retryPending()
        return repository.getAvatar(token)
    }
}
