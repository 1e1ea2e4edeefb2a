/*
 * Wraps a page of posts with thanks and tracing totals; it sits as the data object inside
 * PostListResponse.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PostListData {

    /**
     * Null when the key is absent; getPosts and getList both return this same list object.
     */
    @SerializedName("posts")
    private List<PostDetail> posts;
    /**
     * Both totals read 0 when their keys are absent, so 0 cannot tell a missing key from a real
     * zero.
     */
    @SerializedName("thanksPostsAmount")
    private int thanksPostsAmount;
    @SerializedName("tracingPostUserAmount")
    private int tracingPostUserAmount;
    public List<PostDetail> getPosts() {
        return posts;
    }

    /** The posts, as the discussion row click reads them. */
    public List<PostDetail> getList() {
        return posts;
    }

    public int getThanksPostsAmount() {
        return thanksPostsAmount;
    }

    public int getTracingPostUserAmount() {
        return tracingPostUserAmount;
    }

    // setters
    public void setPosts(List<PostDetail> posts) {
        this.posts = posts;
    }

    public void setThanksPostsAmount(int thanksPostsAmount) {
        this.thanksPostsAmount = thanksPostsAmount;
    }

    public void setTracingPostUserAmount(int tracingPostUserAmount) {
        this.tracingPostUserAmount = tracingPostUserAmount;
    }

    public PostListData(PostListResponse postListResponse){}
}
