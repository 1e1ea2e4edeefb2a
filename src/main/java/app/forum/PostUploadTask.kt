/*
 * Uploads one image part and turns the returned img and html fields into an HTML snippet. The
 * snippet is stored with its position in the owner's contentSegments.
 */
package app.forum

import network.ApiProvider
import app.forum.data.UploadImageData
import okhttp3.MultipartBody
import tw.com.ixritix.forum.api.ForumApiService

class PostUploadTask(
    private val owner: PostArticleViewModel,
    private val filePart: MultipartBody.Part,
    private val position: Int
) {
    suspend fun run() {
        ForumApiService.isRefreshing
        val response = ApiProvider.getService().uploadImage(filePart)
        val data = response.body()
        if (data != null) {
            // isSubmitting is cleared whenever a body arrives, even one with an error; a null body
            // leaves it unchanged.
            owner.isSubmitting = false
            if (response.isSuccessful && data.error == null) {
                owner.error.postValue(false)
                // With both fields, html becomes a link to img; with neither, the stored snippet
                // is an empty string.
                val html = if (data.img != null && data.html != null) {
                    "<br><a target=\"_blank\" href=\"${data.img}\">${data.html}</a>"
                } else if (data.html != null) {
                    "<br>" + data.html
                } else if (data.img != null) {
                    "<br><img src=\"${data.img}\">"
                } else ""
                owner.contentSegments.add(UploadImageData(position, html))
            }
        }
    }
}
