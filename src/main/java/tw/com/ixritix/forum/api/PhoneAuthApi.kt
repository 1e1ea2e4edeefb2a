/*
 * Declares the two phone-verification form posts: one sends the phone number and the other sends
 * the received code. The paths lack a leading slash, so they append to the base URL's path.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tw.com.ixritix.forum.gson.AuthResponse
import tw.com.ixritix.forum.gson.SendValidateCodeResponse

interface PhoneAuthApi {
    @FormUrlEncoded
    @POST("phoneAuth/requestPhoneAuth")
    suspend fun applyVerification(
        @Field("phone") phone: String
    ): Response<SendValidateCodeResponse>

    @FormUrlEncoded
    @POST("phoneAuth/verifyPhoneAuthCode")
    suspend fun processVerification(
        @Field("verifyCode") code: String
    ): Response<AuthResponse>
}
