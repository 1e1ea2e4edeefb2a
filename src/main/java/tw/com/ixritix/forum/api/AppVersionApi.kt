/*
 * Declares a Retrofit suspend GET that returns version information wrapped in a Response.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.GET
import tw.com.ixritix.forum.gson.VersionInfo

interface AppVersionApi {
    @GET("/app/version")
    suspend fun getAppVersion(): Response<VersionInfo>
}
