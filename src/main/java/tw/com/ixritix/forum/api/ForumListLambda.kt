/*
 * Invoking runs repository.retryPending, then returns getForumList for the stored userId, filter,
 * page and optional allianceId, all fixed at construction.
 */
package tw.com.ixritix.forum.api

import de.MemberRecordsPageEnum

class ForumListLambda(
    private val repository: ForumApiService,
    private val userId: String,
    private val filter: MemberRecordsPageEnum,
    private val page: Int,
    private val allianceId: Int?
) {
    suspend operator fun invoke(): Any? {
        repository.retryPending()
        return repository.getForumList(userId, filter, page, allianceId)
    }
}
