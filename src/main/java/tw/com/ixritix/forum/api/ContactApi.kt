/*
 * Retrofit calls behind a contact form: one POST loads account data, and another submits name,
 * phone, email and content as form fields.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tw.com.ixritix.forum.gson.AccountInfo
import tw.com.ixritix.forum.gson.MailedResponse

interface ContactApi {
    /**
     * The path has no leading slash, so it resolves under the base URL path.
     */
    @POST("contact/defaultUserData")
    suspend fun getDefaultUserData(): Response<AccountInfo>

    @FormUrlEncoded
    @POST("contact/contactUs")
    suspend fun contactUs(
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("email") email: String,
        @Field("content") content: String,
    ): Response<MailedResponse>
}
