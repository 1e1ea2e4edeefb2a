/*
 * Retrofit suspend calls for password login, Facebook-token login and a login check. Results stay
 * wrapped in Response, so callers must check the status code and body themselves.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import tw.com.ixritix.forum.gson.LoginResponse
import tw.com.ixritix.forum.gson.LoginStatus2

interface AuthApi {
    /**
     * The path has no leading slash, so it resolves under the base URL path, unlike the
     * root-anchored isLogin.
     */
    @FormUrlEncoded
    @POST("auth/login")
    suspend fun login(
        @Field("userid") userid: String,
        @Field("password") passwordMd5: String,
    ): Response<LoginResponse>

    @FormUrlEncoded
    @POST("auth/facebookLogin")
    suspend fun facebookLogin(
        @Field("fbAccessToken") fbAccessToken: String,
    ): Response<LoginStatus2>



    @GET("/auth/isLogin")
    suspend fun isLogin(
    ): Response<LoginResponse>
}
