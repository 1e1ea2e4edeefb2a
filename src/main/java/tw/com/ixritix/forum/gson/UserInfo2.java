/*
 * Gson-mapped logged-in user whose pictures file name is turned into a full image URL using the
 * API base URL held by ForumApiService. The setters return this so that UserResponse2.toUserInfo
 * can chain them when it copies a profile into one of these.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import tw.com.ixritix.forum.api.ForumApiService;

public final class UserInfo2 {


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
     * Any name containing nopicture or block goes under the upload path, and every other name goes
     * under the avatar path. Example: "x/nopicture.png" uses the upload path. The host is the API's
     * (ForumApiService's base URL).
     */
    public String getAvatarUrl() {
        // contains is case-sensitive, so NoPicture goes to the avatar path, and a null pictures
        // value throws NullPointerException.
        if (pictures.contains("nopicture") || pictures.contains("block")) {
            return ForumApiService.retrofit.baseUrl() + "upload/" + pictures;
        } else {
            return ForumApiService.retrofit.baseUrl() + "image/avatar/" + pictures;
        }

    }

    /**
     * Unlike the other getters this never returns null: a missing userid becomes the empty string,
     * so callers can compare or concatenate it without a null check.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Stricter than getAvatarUrl's test because it needs the .jpg names: x/nopicture.png uses the
     * upload path yet is not reported as a default picture. A null pictures value throws.
     */
    public boolean hasDefaultPicture() {
        return pictures.contains("nopicture.jpg") || pictures.contains("block.jpg");
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean isPhoneAuth() {
        return isPhoneAuth;
    }

    public UserInfo2 setManager(boolean manager) {
        isManager = manager;
        return this;
    }

    public UserInfo2 setPhoneAuth(boolean phoneAuth) {
        isPhoneAuth = phoneAuth;
        return this;
    }

    public UserInfo2 setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UserInfo2 setPictures(String pictures) {
        this.pictures = pictures;
        return this;
    }

    public UserInfo2 setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
