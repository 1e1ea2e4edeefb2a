/*
 * Maps a login reply: the user summary plus separate login and registered flags, on top of
 * BaseResponse.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse2 extends BaseResponse{
    @SerializedName("user")
    private UserSummary user;
    /**
     * Kept apart from isRegistered, so a reply can carry any mix of the two, and both read false
     * when absent.
     */
    @SerializedName("isLogin")
    private boolean isLogin;
    @SerializedName("isRegistered")
    private boolean isRegistered;

    public UserSummary getUser() {
        return user;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    // Setters
    public void setUser(UserSummary user) {
        this.user = user;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }
}
