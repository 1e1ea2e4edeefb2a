/*
 * Maps a user's id, nickname, pictures string and phone-auth and manager flags. The static read
 * methods return the same fields as the instance getters but take the object as a parameter;
 * UserResponse.toMemberData uses them to build a UserInfo2.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {

    @SerializedName("userid")
    private String userid;

    @SerializedName("nickname")
    private String nickname;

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
    public static boolean readManager(UserInfo info) {
        return info.manager;
    }

    public static boolean readPhoneAuth(UserInfo info) {
        return info.phoneAuth;
    }

    public static String readPictures(UserInfo info) {
        return info.pictures;
    }

    public static String readNickname(UserInfo info) {
        return info.nickname;
    }

    public static String readUserid(UserInfo info) {
        return info.userid;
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
