/*
 * Maps the same five user fields and JSON keys as UserInfo, for the user object inside
 * LoginStatus2. Its static read methods mirror the instance getters and feed
 * LoginStatus2.toMemberData when it builds a UserInfo2.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserProfile {

    @SerializedName("userid")
    private String userid;

    @SerializedName("nickname")
    private String nickname;

    /**
     * A single string, not a list.
     */
    @SerializedName("pictures")
    private String pictures;

    /**
     * The boolean keys carry an is prefix that the fields drop; the annotations keep that mapping.
     */
    @SerializedName("isPhoneAuth")
    private boolean phoneAuth;

    @SerializedName("isManager")
    private boolean manager;

    /**
     * The argument must be non-null, since each reader dereferences it directly.
     */
    public static boolean readManager(UserProfile profile) {
        return profile.manager;
    }

    public static boolean readPhoneAuth(UserProfile profile) {
        return profile.phoneAuth;
    }

    public static String readPictures(UserProfile profile) {
        return profile.pictures;
    }

    public static String readNickname(UserProfile profile) {
        return profile.nickname;
    }

    public static String readUserid(UserProfile profile) {
        return profile.userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPictures() {
        return pictures;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isPhoneAuth() {
        return phoneAuth;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public void setPhoneAuth(boolean phoneAuth) {
        this.phoneAuth = phoneAuth;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
