/*
 * Retrofit callback for the four login methods of AuthManager, chosen by kind: 0 password (login),
 * 1 Facebook, 2 Google, and any other value LINE (lineLogin passes 3). Every reply and failure
 * clears the manager's loading flag. On a 200 reply, a refused code calls requestToken with the
 * matching "...Service" name, so dispatch resends through the same method with the same mode.
 * Otherwise an event is posted by mode: 2 posts a relogin event, 3 posts an auto-login event, and
 * any other mode posts nothing. Non-200 handling differs by kind: password posts
 * FixedIntHolder(90003002), Facebook posts nothing, and Google and LINE log a systemCheck action.
 */
package tw.com.ixritix.forum.api;

import app.gson.holder.FixedIntHolder;
import app.gson.holder.AuthFacebookAutoLoginEvent;
import app.gson.holder.AuthFacebookReloginEvent;
import app.gson.holder.AuthGoogleAutoLoginEvent;
import app.gson.holder.AuthGoogleReloginEvent;
import app.gson.holder.AuthLineAutoLoginEvent;
import app.gson.holder.AuthLineReloginEvent;
import app.gson.holder.AuthAutoLoginEvent;
import app.gson.holder.AuthReLoginEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tw.com.ixritix.forum.gson.LoginResponse;
import tw.com.ixritix.forum.gson.LoginStatus2;
import tw.com.ixritix.forum.gson.UserResponse;
import tw.com.ixritix.forum.gson.UserResponse2;

public final class LoginCallback implements Callback {

    public final int kind;
    public final AuthManager manager;
    /**
     * Mode from the sending method; 2 is counted against the retry limit, and only 2 and 3 lead to
     * events.
     */
    public final int mode;
    public final RequestParams request;

    public LoginCallback(AuthManager manager, RequestParams request, int mode, int kind) {

        this.kind = kind;

        this.manager = manager;
        this.request = request;
        this.mode = mode;

    }

    @Override
    public final void onFailure (Call call, Throwable t) {

        // Password and Facebook failures only clear loading; Google and LINE failures also log the
        // same systemCheck action as their non-200 replies.
        switch (this.kind) {

            case 0:

                this.manager.loading = false;

                String string0 = t.getMessage();

                break;

            case 1:

                this.manager.loading = false;

                String string1 = t.getMessage();

                break;

            case 2:

                // Logs through the singleton, so the log call itself is deferred while a token
                // fetch is out.
                AuthManager.getInstance().setActionLog("systemCheck", "autoLogin_google_auth_failed");

                this.manager.loading = false;

                String string2 = t.getMessage();

                break;

            default:

                AuthManager.getInstance().setActionLog("systemCheck", "autoLogin_line_auth_failed");

                this.manager.loading = false;

                String string3 = t.getMessage();

                break;

        }

    }

    @Override
    public final void onResponse (Call call, Response response) {

        switch (this.kind) {

            case 0:

                AuthManager manager0 = this.manager;

                manager0.loading = false;

                if (response.code() != 200) {

                    EventBus.getDefault().post(new FixedIntHolder(90003002));

                } else if (AuthManager.handleCode(manager0, ((LoginResponse) response.body()).getError())) {

                    // dispatch "loginService" calls login(request.mode, ...), so a mode-2 replay
                    // counts again toward the retry limit.
                    manager0.requestToken("loginService", this.request);

                } else {

                    int mode = this.mode;

                    // Mode 2 posts AuthReLoginEvent and mode 3 posts AuthAutoLoginEvent. Both carry the body and
                    // the mode.
                    if (mode == 2) {

                        EventBus eventBus = EventBus.getDefault();
                        LoginResponse body = (LoginResponse) response.body();
                        AuthReLoginEvent event = new AuthReLoginEvent();
                        event.response = body;
                        event.loginType = mode;
                        eventBus.post(event);

                    } else if (mode == 3) {

                        EventBus eventBus = EventBus.getDefault();
                        LoginResponse body = (LoginResponse) response.body();
                        AuthAutoLoginEvent event = new AuthAutoLoginEvent();
                        event.response = body;
                        event.loginType = mode;
                        eventBus.post(event);

                    }

                }

                break;

            case 1:

                AuthManager manager1 = this.manager;

                manager1.loading = false;

                // A non-200 Facebook reply posts nothing, only loading is cleared.
                if (response.code() == 200) {

                    if (AuthManager.handleCode(manager1, ((LoginStatus2) response.body()).getError())) {

                        manager1.requestToken("fbLoginService", this.request);

                    } else {

                        int mode1 = this.mode;

                        // Example: mode 3 posts AuthFacebookAutoLoginEvent with loginType 3.
                        if (mode1 == 2) {

                            EventBus eventBus = EventBus.getDefault();
                            LoginStatus2 body = (LoginStatus2) response.body();
                            AuthFacebookReloginEvent event = new AuthFacebookReloginEvent();
                            event.response = body;
                            event.loginType = mode1;
                            eventBus.post(event);

                        } else if (mode1 == 3) {

                            EventBus eventBus = EventBus.getDefault();
                            LoginStatus2 body = (LoginStatus2) response.body();
                            AuthFacebookAutoLoginEvent event = new AuthFacebookAutoLoginEvent();
                            event.response = body;
                            event.loginType = mode1;
                            eventBus.post(event);

                        }

                    }

                }

                break;

            case 2:

                AuthManager manager2 = this.manager;

                manager2.loading = false;

                // Google replies are parsed as UserResponse; LINE replies, below, as
                // UserResponse2.
                if (response.code() != 200) {

                    AuthManager.getInstance().setActionLog("systemCheck", "autoLogin_google_auth_failed");

                } else if (AuthManager.handleCode(manager2, ((UserResponse) response.body()).getError())) {

                    manager2.requestToken("googleLoginService", this.request);

                } else {

                    int mode2 = this.mode;

                    if (mode2 == 2) {

                        EventBus eventBus = EventBus.getDefault();
                        UserResponse body = (UserResponse) response.body();
                        AuthGoogleReloginEvent event = new AuthGoogleReloginEvent();
                        event.response = body;
                        event.loginType = mode2;
                        eventBus.post(event);

                    } else if (mode2 == 3) {

                        EventBus eventBus = EventBus.getDefault();
                        UserResponse body = (UserResponse) response.body();
                        AuthGoogleAutoLoginEvent event = new AuthGoogleAutoLoginEvent();
                        event.response = body;
                        event.loginType = mode2;
                        eventBus.post(event);

                    }

                }

                break;

            // Any kind other than 0-2 takes this LINE path.
            default:

                AuthManager manager = this.manager;

                manager.loading = false;

                if (response.code() != 200) {

                    AuthManager.getInstance().setActionLog("systemCheck", "autoLogin_line_auth_failed");

                } else if (AuthManager.handleCode(manager, ((UserResponse2) response.body()).getError())) {

                    // Replayed through dispatch "lineLoginService", which calls lineLogin with the
                    // saved mode and token.
                    manager.requestToken("lineLoginService", this.request);

                } else {

                    int mode3 = this.mode;

                    if (mode3 == 2) {

                        EventBus eventBus = EventBus.getDefault();
                        UserResponse2 body = (UserResponse2) response.body();
                        AuthLineReloginEvent event = new AuthLineReloginEvent();
                        event.response = body;
                        event.loginType = mode3;
                        eventBus.post(event);

                    } else if (mode3 == 3) {

                        EventBus eventBus = EventBus.getDefault();
                        UserResponse2 body = (UserResponse2) response.body();
                        AuthLineAutoLoginEvent event = new AuthLineAutoLoginEvent();
                        event.response = body;
                        event.loginType = mode3;
                        eventBus.post(event);

                    }

                }

                break;

        }

    }

}
