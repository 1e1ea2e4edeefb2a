/*
 * Maps a reply holding a list of post summaries on top of BaseResponse; the list is null when its
 * key is missing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PostSummaryResponse extends BaseResponse{
    @SerializedName("list")
    private List<PostSummary> list;

    public List<PostSummary> getList() {
        return list;
    }

    public void setList(List<PostSummary> list) {
        this.list = list;
    }
}
