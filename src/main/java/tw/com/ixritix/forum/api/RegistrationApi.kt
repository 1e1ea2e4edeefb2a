/*
 * Retrofit endpoints for sign-up. Three of them each post one candidate value in a form field
 * named value. Another posts userid, nickname and password to create an account. The other two
 * create a member, or bind an existing one, using fbAccessToken.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tw.com.ixritix.forum.gson.FollowCheckResponse
import tw.com.ixritix.forum.gson.LoginResponse2
import tw.com.ixritix.forum.gson.LoginStatus
import tw.com.ixritix.forum.gson.PostCheckResponse
import tw.com.ixritix.forum.gson.ThreadCheckResponse

/**
 * These paths have no leading slash, so Retrofit resolves them under the base URL's path; for
 * example, a base URL ending in /v1/ gives /v1/register/checkNickname.
 */
interface RegistrationApi {

    @FormUrlEncoded
    @POST("register/checkNickname")
    suspend fun checkNickname(
        @Field("value") value: String
    ): Response<ThreadCheckResponse>

    @FormUrlEncoded
    @POST("register/checkPassword")
    suspend fun checkPassword(
        @Field("value") value: String
    ): Response<PostCheckResponse>

    @FormUrlEncoded
    @POST("register/checkUserid")
    suspend fun checkUserid(
        @Field("value") value: String
    ): Response<FollowCheckResponse>

    @FormUrlEncoded
    @POST("register")
    suspend fun register(
        @Field("userid") userid: String,
        @Field("nickname") nickname: String,
        @Field("password") password: String
    ): Response<LoginResponse2>

    /**
     * Creates a member from the nickname and fbAccessToken only, with no userid or password,
     * unlike register.
     */
    @FormUrlEncoded
    @POST("register/facebookRegistNewMember")
    suspend fun registerFacebook(
        @Field("nickname") nickname: String,
        @Field("fbAccessToken") fbAccessToken: String
    ): Response<LoginStatus>

    /** Binds the Facebook account to an existing member (account and password) and logs it in. */
    @FormUrlEncoded
    @POST("register/facebookBindMember")
    suspend fun bindFacebook(
        @Field("userid") userid: String,
        @Field("password") password: String,
        @Field("fbAccessToken") fbAccessToken: String
    ): Response<LoginStatus>
}
