package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

/**
 * One member in the player search lists (results, recent searches and visits, active users).
 * Each field stays null when its key is missing.
 */
public final class PlayerItem {
    @SerializedName("userid")
    private String userid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
