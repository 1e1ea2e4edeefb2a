/*
 * Runs retryPending on the service, then returns loginOnce's result for type and token.
 */
package tw.com.ixritix.forum.api

internal suspend fun ForumApiService.loginCoroutine(type: String, token: String) = run { retryPending(); loginOnce(type, token) }
