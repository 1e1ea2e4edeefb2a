package app.gson.holder;

import tw.com.ixritix.forum.gson.LoginResponse;

/**
 * EventBus event: the LoginResponse of a login call and the login type of the pass that made it
 * (auto-login (type 3)); starts null and 0.
 */
public final class AuthAutoLoginEvent {
    public LoginResponse response;
    public int loginType;
}
