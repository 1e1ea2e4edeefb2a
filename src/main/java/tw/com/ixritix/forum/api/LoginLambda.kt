/*
 * Runs retryPending on the service, then returns loginOld's result for type and token.
 */
package tw.com.ixritix.forum.api

internal suspend fun ForumApiService.loginLambda(type: String, token: String) = run { retryPending(); loginOld(type, token) }
