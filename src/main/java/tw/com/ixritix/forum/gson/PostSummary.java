/*
 * Maps a short post entry: the subject id, the alliance, the title, the poster, time, reply count,
 * a name and a pinned flag. Every field has a getter and a setter, and the public no-arg
 * constructor lets a caller fill one by hand as well as through Gson.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PostSummary {
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("allianceid")
    private int allianceId;
    @SerializedName("title")
    private String title;
    @SerializedName("postUser")
    private String postUser;
    @SerializedName("postTime")
    private String postTime;
    @SerializedName("replyCount")
    private int replyCount;
    /**
     * "postName" and "title" are separate keys with separate fields; neither is derived from the
     * other.
     */
    @SerializedName("postName")
    private String postName;
    /**
     * The field keeps the "is" prefix while the accessors are isTop and setTop; it reads false
     * when the key is absent.
     */
    @SerializedName("isTop")
    private boolean isTop;

    /**
     * A no-arg constructor gives Gson and hand-built callers a plain way to create an instance
     * with every field at its default: null, 0 or false.
     */
    public PostSummary(){}

    public int getAllianceId() {
        return allianceId;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getPostName() {
        return postName;
    }

    /**
     * The time stays the string as sent; nothing here parses or checks its format.
     */
    public String getPostTime() {
        return postTime;
    }

    public String getPostUser() {
        return postUser;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }
    //  =========Setters==================================
    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setPostUser(String postUser) {
        this.postUser = postUser;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
