/*
 * Adds the thread list under JSON key list to the shared status fields; each element maps to a
 * ForumThread.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ThreadListResponse extends BaseResponse {

    @SerializedName("list")
    private List<ForumThread> list;

    public List<ForumThread> getList() {
        return list;
    }

    public void setList(List<ForumThread> list) {
        this.list = list;
    }
}
