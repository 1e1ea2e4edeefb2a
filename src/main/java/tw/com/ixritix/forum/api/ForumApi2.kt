/*
 * Declares the Retrofit suspend calls for the forum: reading articles, their pages, predictions
 * and quoted posts, listing articles, posting, replying, pushing, reporting, tracing an author and
 * uploading images. Each call returns the raw HTTP Response, so callers check success and read the
 * body themselves. Reads use query or path parameters, writes send form fields, and the image
 * upload sends one multipart part. Every path starts with a slash, so it resolves against the host
 * root rather than the base URL path.
 */
package tw.com.ixritix.forum.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import tw.com.ixritix.forum.gson.PostSummaryResponse
import tw.com.ixritix.forum.gson.PageResponse
import tw.com.ixritix.forum.gson.ForumArticleInfo
import tw.com.ixritix.forum.gson.PostResponse
import tw.com.ixritix.forum.gson.PredictionResponse
import tw.com.ixritix.forum.gson.PushResponse
import tw.com.ixritix.forum.gson.ForumQuoteArticle
import tw.com.ixritix.forum.gson.ReplyResult
import tw.com.ixritix.forum.gson.ReportStatus
import tw.com.ixritix.forum.gson.ResultResponse2
import tw.com.ixritix.forum.gson.ImageContent

interface ForumApi2 {
    /**
     * The two flags are typed differently, Int and String, and each is sent exactly as the caller
     * passes it.
     */
    @GET("/api/app/forum/getArticle")
    suspend fun getArticle(
        @Query("subjectid") subjectid: String,
        @Query("page") page: Int,
        @Query("linkPreview") linkPreview: Int,
        @Query("includeQuoteInContent") includeQuoteInContent: String,
    ): Response<ForumArticleInfo>

    @FormUrlEncoded
    @POST("/forum/traceAuthor")
    suspend fun traceAuthor(
        @Field("userid") userid: String,
        @Field("isTrace") isTrace: Int,
    ): Response<ResultResponse2>

    /**
     * This is the same endpoint as replyWithReference, which only adds the quoteArticleid field.
     */
    @FormUrlEncoded
    @POST("/forum/reply")
    suspend fun reply(
        @Field("subjectid") subjectid: String,
        @Field("content") content: String
    ): Response<ReplyResult>

    /**
     * The part is added without a name, so the caller's MultipartBody.Part must carry its own
     * form-data name and filename.
     */
    @Multipart
    @POST("/forum/uploadImage")
    suspend fun uploadImage(
        @Part file: MultipartBody.Part,
    ): Response<ImageContent>

    @GET("/forum/getArticlePages")
    suspend fun getArticlePages(
        @Query("subjectid") subjectid: String
    ): Response<PageResponse>

    @FormUrlEncoded
    @POST("/forum/push")
    suspend fun pushArticle(
        @Field("subjectid") subjectid: String,
    ): Response<PushResponse>

    /**
     * The subjectid is substituted into the path, and Retrofit URL-encodes it by default.
     */
    @GET("/api/app/forum/articles/{subjectid}/predictions")
    suspend fun getPredictions(
        @Path("subjectid") subjectid: String,
    ): Response<PredictionResponse>

    @FormUrlEncoded
    @POST("/forum/report")
    suspend fun reportArticle(
        @Field("articleid") articleid: String,
        @Field("reason") reason: String,
    ): Response<ReportStatus>

    @FormUrlEncoded
    @POST("/forum/post")
    suspend fun postArticle(
        @Field("allianceid") allianceid: Int,
        @Field("title") title: String,
        @Field("content") content: String,
    ): Response<PostResponse>

    /**
     * The sortType argument goes out under the query name sort.
     */
    @GET("/forum/getArticleList")
    suspend fun getArticleList(
        @Query("board") board: Int,
        @Query("allianceid") allianceid: Int,
        @Query("gametype") gametype: Int,
        @Query("page") page: Int,
        @Query("sort") sortType: String,
    ): Response<PostSummaryResponse>

    @FormUrlEncoded
    @POST("/forum/reply")
    suspend fun replyWithReference(
        @Field("subjectid") subjectid: String,
        @Field("content") content: String,
        @Field("quoteArticleid") referenceArticleId: String
    ): Response<ReplyResult>

    @GET("/api/app/forum/getQuoteArticle")
    suspend fun getQuoteArticle(
        @Query("subjectid") subjectid: String,
        @Query("articleid") articleid: String,
    ): Response<ForumQuoteArticle>
}
