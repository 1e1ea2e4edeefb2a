/*
 * Invoking runs repository.retryPending, then returns getCredentialList for the stored userId,
 * date and keyword.
 */
package tw.com.ixritix.forum.api

class CredentialLambda(
    private val repository: ForumApiService,
    private val userId: String,
    private val date: String,
    private val keyword: String
) {
    suspend operator fun invoke(): Any? {
        repository.retryPending()
        return repository.getCredentialList(userId, date, keyword)
    }
}
