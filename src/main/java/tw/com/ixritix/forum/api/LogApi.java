/*
 * Retrofit interface sending an action log as GET /log/set, with action and remark queries, parsed
 * into LogResponse.
 */
package tw.com.ixritix.forum.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tw.com.ixritix.forum.gson.LogResponse;

public interface LogApi {
    @GET("/log/set")
    Call<LogResponse> setLog(@Query("action") String action, @Query("remark") String remark);
}
