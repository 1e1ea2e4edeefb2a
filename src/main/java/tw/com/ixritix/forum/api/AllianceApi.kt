/*
 * Retrofit declaration of a suspending GET to /alliance/ that returns a BoardConfig response.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.GET
import tw.com.ixritix.forum.gson.BoardConfig

interface AllianceApi {
    @GET("/alliance/")
    suspend fun getAlliance(): Response<BoardConfig>
}
