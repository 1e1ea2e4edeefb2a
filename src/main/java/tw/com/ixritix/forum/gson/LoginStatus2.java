/*
 * Maps a login status reply with a login flag, a UserProfile and a Facebook binding flag, and
 * converts it to the app's LoginResponse through toMemberData. The conversion copies the user
 * fields into a new UserInfo2 via UserProfile's static readers and carries over the four shared
 * status fields.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class LoginStatus2 extends BaseResponse {

    @SerializedName("isLogin")
    private boolean isLogin;

    @SerializedName("user")
    private UserProfile user;

    @SerializedName("isBindFacebook")
    private boolean isBindFacebook;

    public UserProfile getUser() {
        return user;
    }

    public boolean isBindFacebook() {
        return isBindFacebook;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setBindFacebook(boolean isBindFacebook) {
        this.isBindFacebook = isBindFacebook;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    // Does nothing; the profile is only set through setUser.
    public void setUserProfile(UserProfile profile) {
    }

    /**
     * The login flag is copied as received; each user field is read through getUser, so the
     * profile must be non-null here.
     */
    public LoginResponse toMemberData() {
        LoginResponse refUserData = new LoginResponse();
        refUserData.setLogin(isLogin());

        refUserData.setUser(new UserInfo2()
                .setUserId(UserProfile.readUserid(getUser()))
                .setNickname(UserProfile.readNickname(getUser()))
                .setPictures(UserProfile.readPictures(getUser()))
                .setPhoneAuth(UserProfile.readPhoneAuth(getUser()))
                .setManager(UserProfile.readManager(getUser())));

        // Copies the inherited status fields so the LoginResponse keeps description, error, type
        // and access.
        refUserData.setDescription(getDescription());
        refUserData.setError(getError());
        refUserData.setType(getType());
        refUserData.setAccess(getAccess());
        return refUserData;
    }
}
