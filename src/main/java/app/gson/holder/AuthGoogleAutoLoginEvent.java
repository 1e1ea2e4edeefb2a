package app.gson.holder;

import tw.com.ixritix.forum.gson.UserResponse;

/**
 * EventBus event: the UserResponse of a login call and the login type of the pass that made it
 * (auto-login (type 3)); starts null and 0.
 */
public final class AuthGoogleAutoLoginEvent {
    public UserResponse response;
    public int loginType;
}
