package app.gson.holder;

import tw.com.ixritix.forum.gson.LoginResponse;

/**
 * EventBus event: the LoginResponse of a login call and the login type of the pass that made it
 * (relogin (type 2)); starts null and 0.
 */
public final class AuthReLoginEvent {
    public LoginResponse response;
    public int loginType;
}
