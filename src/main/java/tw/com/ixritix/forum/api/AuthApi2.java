/*
 * Declares the Retrofit calls for signing in and out: token logins on the thirdPartyLogin paths
 * and on auth/facebookLogin, a userid and password login, a login check and sign-out. Each method
 * returns a Call that the caller must execute or enqueue. The form-posted methods send their
 * arguments as url-encoded fields.
 */
package tw.com.ixritix.forum.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import tw.com.ixritix.forum.gson.ErrorResponse;
import tw.com.ixritix.forum.gson.LoginResponse;
import tw.com.ixritix.forum.gson.LoginStatus2;
import tw.com.ixritix.forum.gson.UserResponse;
import tw.com.ixritix.forum.gson.UserResponse2;

public interface AuthApi2 {
    @FormUrlEncoded
    @POST("api/app/member/thirdPartyLogin/line")
    Call<UserResponse2> loginWithLine(@Field("idToken") String idToken);

    @GET("auth/isLogin")
    Call<LoginResponse> checkLogin();

    @FormUrlEncoded
    @POST("api/app/member/thirdPartyLogin/google")
    Call<UserResponse> loginWithGoogle(@Field("idToken") String idToken);

    /**
     * Sends the credentials as the form fields userid and password, and shares LoginResponse as
     * its result type with checkLogin.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponse> login(@Field("userid") String userid, @Field("password") String password);

    @FormUrlEncoded
    @POST("auth/facebookLogin")
    Call<LoginStatus2> loginWithFacebook(@Field("fbAccessToken") String fbAccessToken);

    @GET("auth/signOut")
    Call<ErrorResponse> logout();
}
