/*
 * Retrofit calls for the account: a form-encoded password change and a multipart avatar upload,
 * each returning the raw Response.
 */
package tw.com.ixritix.forum.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import tw.com.ixritix.forum.gson.ResultResponse
import tw.com.ixritix.forum.gson.SuccessResponse

interface ForumAccountApi {
    /**
     * Sends both passwords as form fields.
     */
    @POST("/account/changePassword")
    @FormUrlEncoded
    suspend fun changePassword(
        @Field("originPassword") originPassword: String,
        @Field("newPassword") newPassword: String,
    ): Response<ResultResponse>

    /**
     * The part is sent as built, carrying its own name.
     */
    @Multipart
    @POST("/account/uploadAvatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part): Response<SuccessResponse>
}
