/*
 * Retrofit endpoint that exchanges a client id, timestamp and token, all sent as query parameters,
 * for session information.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import tw.com.ixritix.forum.gson.SessionInfo

/**
 * API for fetching an access token.
 */
interface AccessTokenApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/token/access")
    suspend fun getAccessToken(
        @Query("client_id") clientId: String,
        @Query("timestamp") timestamp: String,
        @Query("token") token: String
    ): Response<SessionInfo>
}
