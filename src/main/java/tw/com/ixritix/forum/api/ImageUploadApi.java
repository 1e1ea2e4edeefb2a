/*
 * Retrofit interface: a multipart POST to /forum/uploadImage carrying one part, whose reply is
 * parsed into ImageContent.
 */
package tw.com.ixritix.forum.api;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import tw.com.ixritix.forum.gson.ImageContent;

public interface ImageUploadApi {
    @Multipart
    @POST("/forum/uploadImage")
    Call<ImageContent> uploadImage(@Part MultipartBody.Part part);
}
