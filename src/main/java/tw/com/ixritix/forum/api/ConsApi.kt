/*
 * Declares one Retrofit suspend GET that returns a CacheListResponse from the server.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.GET
import tw.com.ixritix.forum.gson.CacheListResponse

interface ConsApi {
    @GET("/cons/getCons")
    suspend fun getCons(): Response<CacheListResponse>
}
