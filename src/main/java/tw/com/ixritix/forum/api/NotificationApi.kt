/*
 * Declares the Retrofit endpoints for reply-notification subscription, unread counts, notification
 * lists and marking everything as read. The paths start with a slash, so they resolve from the
 * host root of the base URL.
 */
package tw.com.ixritix.forum.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tw.com.ixritix.forum.gson.EmptyResponse
import tw.com.ixritix.forum.gson.OperationResult
import tw.com.ixritix.forum.gson.ReplyCounts
import tw.com.ixritix.forum.gson.ThreadListResponse
import tw.com.ixritix.forum.gson.UnsubscribeResponse

interface NotificationApi {
    /**
     * Subscribe and unsubscribe post the same subjectid form field but parse different response
     * types.
     */
    @FormUrlEncoded
    @POST("/notification/subscribeReplyNotify")
    suspend fun subscribeReplyNotify(
        @Field("subjectid") subjectid: String
    ): Response<EmptyResponse>

    @FormUrlEncoded
    @POST("/notification/unsubscribeReplyNotify")
    suspend fun unsubscribeReplyNotify(
        @Field("subjectid") subjectid: String
    ): Response<UnsubscribeResponse>

    @GET("/notification/getUnreadAmount")
    suspend fun getUnreadCount(): Response<ReplyCounts>

    @GET("/notification/getNotification")
    suspend fun getFrontPagePosts(): Response<ThreadListResponse>

    /**
     * This list is paged, and page is always sent as a query parameter.
     */
    @GET("/notification/getTracingNotify")
    suspend fun getNotificationList(
        @Query("page") page: Int
    ): Response<ThreadListResponse>

    /**
     * The type value is passed through as a form field.
     */
    @FormUrlEncoded
    @POST("/notification/setAllReplyNotifiesAsRead")
    suspend fun setAllNotifyRead(
        @Field("type") type: String
    ): Response<OperationResult>
}
