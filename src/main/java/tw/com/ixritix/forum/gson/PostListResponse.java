/*
 * Maps a post-list reply, an annotation string plus the PostListData page, on top of BaseResponse.
 * Setters let a caller build or replace either part.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PostListResponse extends BaseResponse {
    @SerializedName("annotation")
    private String annotation;
    @SerializedName("data")
    private PostListData data;

    public String getAnnotation() {
        return annotation;
    }

    /**
     * Null when the reply has no "data" key, so check it before reaching into the posts.
     */
    public PostListData getData() {
        return data;
    }

    // Setters
    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setData(PostListData data) {
        this.data = data;
    }
}
