/*
 * Calls retryPending on the service first, then returns uploadFile's result for the part.
 */
package tw.com.ixritix.forum.api

import okhttp3.MultipartBody

internal suspend fun ForumApiService.avatarUploadLambda(avatarPart: MultipartBody.Part) = run { retryPending(); uploadFile(avatarPart) }
