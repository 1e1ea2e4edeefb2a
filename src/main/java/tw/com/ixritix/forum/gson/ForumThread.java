/*
 * Maps one entry of a forum thread list and converts it into the app's NotificationData through
 * toThreadData. Several JSON keys are all lowercase (timeago, subjectid, allianceid) while the
 * fields are camel case, so a renamed field must keep its annotation string.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import app.forum.data.NotificationData;

public final class ForumThread {

    @SerializedName("timeago")
    private String timeAgo;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("title")
    private String title;

    @SerializedName("subjectid")
    private String subjectId;

    /**
     * A numeric id, while subjectId stays a string.
     */
    @SerializedName("allianceid")
    private int allianceId;

    /**
     * False when the key is absent.
     */
    @SerializedName("isRead")
    private boolean isRead;

    /**
     * Has no setter, so its value only comes from the JSON.
     */
    @SerializedName("isPostUser")
    private boolean isPostUser;

    @SerializedName("userid")
    private String userid;

    @SerializedName("replyCount")
    private int replyCount;

    @SerializedName("avatar")
    private String avatar;

    public int getAllianceId() {
        return allianceId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isPostUser() {
        return isPostUser;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Passes ten fields positionally: alliance id, subject id, title, user id, nickname, avatar,
     * time text, reply count, read flag, post-user flag; a change to the NotificationData
     * parameter order needs this call changed too.
     */
    public NotificationData toThreadData() {
        return new NotificationData(this.allianceId, this.subjectId, this.title, this.userid, this.nickname, this.avatar, this.timeAgo, this.replyCount, this.isRead, this.isPostUser);
    }
}
