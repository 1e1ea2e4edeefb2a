/*
 * Reports login state: whether the account is registered, whether it is logged in, and the user
 * profile, read from isRegistered, isLogin and user. The booleans default to false and user to
 * null when their keys are missing, and the setters overwrite the parsed values.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class LoginStatus extends BaseResponse {
    @SerializedName("isRegistered")
    private boolean registered;
    @SerializedName("isLogin")
    private boolean loggedIn;
    @SerializedName("user")
    private UserProfile3 user;

    public UserProfile3 getUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setUser(UserProfile3 user) {
        this.user = user;
    }
}
