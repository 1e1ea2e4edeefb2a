/*
 * Calls retryPending on the service first, then returns uploadImage's result for the part.
 */
package tw.com.ixritix.forum.api

import okhttp3.MultipartBody

internal suspend fun ForumApiService.avatarUploadCoroutine(avatarPart: MultipartBody.Part) = run { retryPending(); uploadImage(avatarPart) }
