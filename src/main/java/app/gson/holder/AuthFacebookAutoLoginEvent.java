package app.gson.holder;

import tw.com.ixritix.forum.gson.LoginStatus2;

/**
 * EventBus event: the LoginStatus2 of a login call and the login type of the pass that made it
 * (auto-login (type 3)); starts null and 0.
 */
public final class AuthFacebookAutoLoginEvent {
    public LoginStatus2 response;
    public int loginType;
}
