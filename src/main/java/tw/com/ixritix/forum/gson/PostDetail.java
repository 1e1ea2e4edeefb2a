/*
 * Maps one post in a list: subject and id, the poster's id, nickname and avatar, counts of
 * replies, views and pushes, the time, the alliance, and deletion details. It has getters only, so
 * the values come from the JSON, and two getter names return the subject text.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PostDetail {
    @SerializedName("replyCount")
    private int replyCount;
    @SerializedName("subject")
    private String subject;
    @SerializedName("deleteReason")
    private String deleteReason;
    /**
     * The id is a String while allianceid is an int, so the two are compared and passed in
     * different ways.
     */
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("postUserAvatar")
    private String postUserAvatar;
    /**
     * Note the key spelling "viewtimes" and "pushcount" in lower case, unlike "replyCount".
     */
    @SerializedName("viewtimes")
    private int viewTimes;
    @SerializedName("postTime")
    private String postTime;
    /**
     * An int, not a boolean, so callers compare it with a number; it reads 0 when the key is
     * absent.
     */
    @SerializedName("isDelete")
    private int isDelete;
    @SerializedName("allianceid")
    private int allianceId;
    @SerializedName("alliancename")
    private String allianceName;
    @SerializedName("postUser")
    private String postUser;
    @SerializedName("pushcount")
    private int pushCount;
    @SerializedName("postUserNickname")
    private String postUserNickname;
    /**
     * Holds only an id; it is null when the key is missing, which callers should expect for posts
     * that were never deleted.
     */
    @SerializedName("deleter")
    private UserIdOnly deleter;

    public int getAllianceId() {
        return allianceId;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public UserIdOnly getDeleter() {
        return deleter;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getPostUser() {
        return postUser;
    }

    public String getPostUserAvatar() {
        return postUserAvatar;
    }

    public String getPostUserNickname() {
        return postUserNickname;
    }

    public int getPushCount() {
        return pushCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Returns the same field as getSubjectName.
     */
    public String getSubject() {
        return subject;
    }

    /** The title, as the discussion row click passes it on. */
    public String getSubjectName() {
        return subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public PostDetail(PostListResponse postListResponse) {

    }
}
