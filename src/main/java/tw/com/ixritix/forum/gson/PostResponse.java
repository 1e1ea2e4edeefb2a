/*
 * Adds the boolean post flag to the shared response fields; it is false when absent and can be
 * changed after parsing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PostResponse extends BaseResponse {
    @SerializedName("post")
    private boolean post;

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }
}
