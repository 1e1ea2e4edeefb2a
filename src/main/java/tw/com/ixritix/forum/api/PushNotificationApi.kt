/*
 * Retrofit endpoints that post a push token as a form-encoded field, either to register it or to
 * disable it. Because they are suspend functions returning Response, an HTTP error status comes
 * back in the Response instead of being thrown.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tw.com.ixritix.forum.gson.ActionResultResponse
import tw.com.ixritix.forum.gson.ResultResponse3

/**
 * API for registering and disabling push notification tokens.
 */
interface PushNotificationApi {

    @FormUrlEncoded
    @POST("/pushNotification/register")
    suspend fun register(
        @Field("firebaseToken") firebaseToken: String
    ): Response<ActionResultResponse>

    /**
     * Takes the same form field as register, but the reply is parsed as ResultResponse3 rather
     * than ActionResultResponse.
     */
    @FormUrlEncoded
    @POST("/pushNotification/disableToken")
    suspend fun disableToken(
        @Field("firebaseToken") firebaseToken: String
    ): Response<ResultResponse3>
}
