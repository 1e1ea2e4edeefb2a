/*
 * Declares the Retrofit search endpoints: searchUsers puts the endpoint name into the path and
 * sends page and keyword as query parameters, while the merged search takes no arguments.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tw.com.ixritix.forum.gson.UserGroups
import tw.com.ixritix.forum.gson.UserListResponse

/**
 * 搜尋相關 API
 */

interface SearchApi {
    @GET("api/app/member/search/{searchApi}")
    suspend fun searchUsers(
        @Path("searchApi") searchApi: String,
        @Query("page") page: String,
        @Query("keyword") searchTerm: String
    ): Response<UserListResponse>

    @GET("api/app/member/search/merged")
    suspend fun getSearchResults(): Response<UserGroups>
}
