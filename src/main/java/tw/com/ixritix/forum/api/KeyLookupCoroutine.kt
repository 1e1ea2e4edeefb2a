/*
 * Runs retryPending on the service, then returns what getKeyLookup gives for key.
 */
package tw.com.ixritix.forum.api

internal suspend fun ForumApiService.keyLookupCoroutine(key: String) = run { retryPending(); getKeyLookup(key) }
