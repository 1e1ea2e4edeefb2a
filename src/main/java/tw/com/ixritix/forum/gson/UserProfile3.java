/*
 * Maps a user profile: the id, nickname, a pictures string, and phone-auth and manager flags.
 * Every field has a getter and a setter, and the explicit no-arg constructor lets callers build
 * one by hand.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserProfile3 {
    @SerializedName("userid")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    /**
     * A single String, not a list, despite the plural key.
     */
    @SerializedName("pictures")
    private String pictures;
    @SerializedName("isPhoneAuth")
    private boolean isPhoneAuth;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("isManager")
    private boolean isManager;

    /**
     * Creates an empty profile: null strings and false flags until set.
     */
    public UserProfile3() {
    }

    public String getNickname() {
        return nickname;
    }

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

    // =============== Setters ==============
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
