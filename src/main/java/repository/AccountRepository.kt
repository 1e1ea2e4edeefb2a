package repository

import network.ApiProvider
import okhttp3.MultipartBody
import retrofit2.Response
import tw.com.ixritix.forum.gson.SuccessResponse

/** The account settings' repository (AccountSettingsViewModel). */
class AccountRepository {

    /** Uploads the member's new avatar. */
    suspend fun uploadImage(part: MultipartBody.Part): Response<SuccessResponse> =
        ApiProvider.getService().uploadAvatar(part)
}
