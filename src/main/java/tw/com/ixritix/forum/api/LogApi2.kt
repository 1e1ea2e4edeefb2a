/*
 * Retrofit GET to /log/set that passes action and remark as query parameters and returns a
 * LogResponse.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import tw.com.ixritix.forum.gson.LogResponse

interface LogApi2 {
    @GET("/log/set")
    suspend fun setLog(
        @Query("action") action: String,
        @Query("remark") remark: String,
    ): Response<LogResponse>
}
