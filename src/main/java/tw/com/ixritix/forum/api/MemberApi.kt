/*
 * Declares the Retrofit endpoints for member login, registration, forum lists and record pages,
 * and Retrofit builds their implementation. Each suspend call returns a Response, so a non-2xx
 * reply arrives as a Response whose status the caller must check rather than as an exception.
 * Every path begins with a slash, so it resolves from the host root of the base URL.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.KillerDetail
import tw.com.ixritix.forum.gson.KillerRankResponse
import tw.com.ixritix.forum.gson.PostListResponse
import tw.com.ixritix.forum.gson.RankMenuResponse
import tw.com.ixritix.forum.gson.StatisticsResponse
import tw.com.ixritix.forum.gson.UserResponse
import tw.com.ixritix.forum.gson.UserResponse2

interface MemberApi {
    /**
     * Sends the LINE token as the form field idToken; the register call below adds a nickname
     * field.
     */
    @FormUrlEncoded
    @POST("/api/app/member/thirdPartyLogin/line")
    suspend fun loginLine(@Field("idToken") accessToken: String): Response<UserResponse2>

    @FormUrlEncoded
    @POST("/api/app/member/thirdPartyLogin/register/line")
    suspend fun registerLineLogin(
        @Field("nickname") nickname: String,
        @Field("idToken") accessToken: String
    ): Response<UserResponse2>

    /**
     * Has the same form shape as the LINE pair but for Google, and parses the body into
     * UserResponse instead of UserResponse2.
     */
    @FormUrlEncoded
    @POST("/api/app/member/thirdPartyLogin/google")
    suspend fun loginGoogle(@Field("idToken") token: String): Response<UserResponse>

    @FormUrlEncoded
    @POST("/api/app/member/thirdPartyLogin/register/google")
    suspend fun registerGoogle(
        @Field("nickname") nickname: String,
        @Field("idToken") token: String
    ): Response<UserResponse>

    /**
     * The tab string fills a path segment, while page goes as a query parameter.
     */
    @GET("/api/app/member/{userid}/forum/{tab}")
    suspend fun getForumList(
        @Path(value = "userid") userId: String,
        @Path(value = "tab") tab: String,
        @Query("page") page: Int
    ): Response<PostListResponse>


    /**
     * Three methods share this URL template and differ only in their extra query parameters and in
     * the type the JSON body is parsed into; a null allianceid or vol is left out of the query.
     */
    @GET("/api/app/member/{userid}/record/{page}")
    suspend fun getPageRecords(
        @Path(value = "userid") userId: String,
        @Path(value = "page") page: String,
        @Query(value = "allianceid") allianceId: Int?,
        @Query(value = "vol", encoded = true) vol: Int?
    ): Response<ArticleAnnotations>

    /**
     * Both string flags are non-null here, so they are always sent.
     */
    @GET("/api/app/member/{userid}/record/{page}")
    suspend fun getPageRecords2(
        @Path(value = "userid") userId: String,
        @Path(value = "page") page: String,
        @Query(value = "allianceid", encoded = true) allianceId: Int?,
        @Query(value = "isAllianceCollapsedEnabled") isAllianceCollapsedEnabled: String,
        @Query(value = "during") during: String
    ): Response<RankMenuResponse>

    @GET("/api/app/member/{userid}/record/{page}")
    suspend fun getPageRecordsAnnouncement(
        @Path(value = "userid") userId: String,
        @Path(value = "page") page: String,
        @Query(value = "allianceid") allianceId: Int?,
        @Query(value = "vol", encoded = true) vol: Int?
    ): Response<GameListWithNotes>

    /**
     * Reads the predictions resource; date and from are always sent, and allianceid only when it
     * is not null.
     */
    @GET("/api/app/member/{userid}/predictions")
    suspend fun getResourceStats(
        @Path("userid") userId: String,
        @Query("allianceid") allianceId: Int?,
        @Query("date") date: String,
        @Query("from") from: String
    ): Response<KillerDetail>

    @GET("/api/app/member/{userid}/record/overview")
    suspend fun getThreadReplies(
        @Path(value = "userid") userId: String
    ): Response<KillerRankResponse>

    @GET("/api/app/member/{userid}/forum/overview")
    suspend fun getForumOverview(
        @Path("userid") userId: String
    ): Response<StatisticsResponse>
}
