/*
 * Retrofit interface for GET /token/access with client_id, timestamp and token queries, whose
 * reply is parsed into SessionInfo.
 */
package tw.com.ixritix.forum.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tw.com.ixritix.forum.gson.SessionInfo;

public interface TokenApi {
    @GET("/token/access")
    Call<SessionInfo> getAccessToken(@Query("client_id") String client_id, @Query("timestamp") String timestamp, @Query("token") String token);
}
