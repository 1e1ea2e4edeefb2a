package app.gson.holder;

import tw.com.ixritix.forum.gson.UserResponse;

/**
 * EventBus event: the UserResponse of a login call and the login type of the pass that made it
 * (relogin (type 2)); starts null and 0.
 */
public final class AuthGoogleReloginEvent {
    public UserResponse response;
    public int loginType;
}
