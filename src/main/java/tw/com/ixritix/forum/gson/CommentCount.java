/*
 * Holds one comment string and its count from the JSON keys comment and count; count is 0 when
 * absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class CommentCount {
    @SerializedName("comment")
    private String comment;
    @SerializedName("count")
    private int count;

    public String getComment() {
        return comment;
    }

    public int getCount() {
        return count;
    }
}
