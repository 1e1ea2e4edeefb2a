package app.gson.holder;

import tw.com.ixritix.forum.gson.LoginResponse;

/**
 * EventBus event: the LoginResponse of a login check; starts null.
 */
public final class AuthIsLoginEvent {
    public LoginResponse response;
}
