/*
 * Gson-mapped user summary with the same five JSON keys as UserProfile2 and UserInfo2: id,
 * nickname, pictures name, and phone-auth and manager flags. Getters return values as parsed with
 * no defaults, so userId and pictures may be null, and the setters return void.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserSummary {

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
     * Returns the JSON string as is; unlike UserInfo2.getAvatarUrl, it adds no base URL.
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
