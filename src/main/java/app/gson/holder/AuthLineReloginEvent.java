package app.gson.holder;

import tw.com.ixritix.forum.gson.UserResponse2;

/**
 * EventBus event: the UserResponse2 of a login call and the login type of the pass that made it
 * (relogin (type 2)); starts null and 0.
 */
public final class AuthLineReloginEvent {
    public UserResponse2 response;
    public int loginType;
}
