/*
 * Invoking runs repository.retryPending, then returns getThreadDetail for the stored userId, page
 * and sort period.
 */
package tw.com.ixritix.forum.api

import de.KillerPeriod

class ThreadLambda(
    private val repository: ForumApiService,
    private val userId: String,
    private val page: Int,
    private val sort: KillerPeriod
) {
    suspend operator fun invoke(): Any? {
        repository.retryPending()
        return repository.getThreadDetail(userId, page, sort)
    }
}
