/*
 * Gson-mapped user profile with an id, nickname, pictures name, and phone-auth and manager flags.
 * Unlike UserInfo2, it returns userId and pictures as parsed, so either may be null, and its void
 * setters cannot be chained. UserResponse2.toUserInfo copies all five values into a UserInfo2.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserProfile2 {

    @SerializedName("userid")
    private String userId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("pictures")
    private String pictures;

    @SerializedName("isPhoneAuth")
    private boolean isPhoneAuth;

    @SerializedName("isManager")
    private boolean isManager;

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the bare file name, not a URL; UserInfo2.getAvatarUrl is where a full address is
     * built from it.
     */
    public String getPictures() {
        return pictures;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean isPhoneAuth() {
        return isPhoneAuth;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public void setPhoneAuth(boolean phoneAuth) {
        isPhoneAuth = phoneAuth;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
