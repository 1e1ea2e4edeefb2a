/*
 * Runs retryPending on the service, then returns what getKey gives for key.
 */
package tw.com.ixritix.forum.api

internal suspend fun ForumApiService.keyCoroutine(key: String) = run { retryPending(); getKey(key) }
