/*
 * Retrofit callback for three account calls, chosen by kind: 0 is logout, 1 is the login check,
 * and any other value is a password login. On a 200 reply, the body's error code goes to
 * AuthManager.handleCode. A refused code (0101-0104) calls requestToken with this call's method
 * name and saved params, so the call is sent again once a token is fetched. Any other code has its
 * result posted on EventBus. The callback also clears the manager's loading or checkingLogin flag,
 * which was set when the call was sent.
 */
package tw.com.ixritix.forum.api;

import org.greenrobot.eventbus.EventBus;

import app.gson.holder.FixedIntHolder;
import app.gson.holder.IsLoginErrorEvent;
import app.gson.holder.AuthIsLoginEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tw.com.ixritix.forum.gson.ErrorResponse;
import tw.com.ixritix.forum.gson.LoginResponse;

import app.bridge.AppServiceHub;
import app.bridge.TaggedHolder;

public final class AuthCallback implements Callback {

    /**
     * Set by AuthManager: 0 from logout, 1 from isLogin, 2 from dispatch "login".
     */
    public final int kind;
    public final AuthManager manager;
    /**
     * The parameters handed back to requestToken, so a refused call can be replayed with the same
     * values.
     */
    public final RequestParams request;

    public AuthCallback(AuthManager manager, RequestParams request, int kind) {

        this.kind = kind;

        this.manager = manager;
        this.request = request;

    }

    private final void ignoreError (Call call, Throwable t) {
    }

    @Override
    public final void onFailure (Call call, Throwable t) {

        // A logout failure is ignored. A login-check failure posts IsLoginErrorEvent. Any other
        // failure clears loading and posts FixedIntHolder(90003002), as a non-200 reply does.
        switch (this.kind) {

            case 0:

                break;

            case 1:

                this.manager.checkingLogin = false;

                EventBus.getDefault().post(new IsLoginErrorEvent());

                break;

            default:

                this.manager.loading = false;

                String string = t.getMessage();

                EventBus.getDefault().post(new FixedIntHolder(90003002));

                break;

        }

    }

    @Override
    public final void onResponse (Call call, Response response) {

        switch (this.kind) {

            case 0:

                // Only a 200 reply is handled for logout; any other code posts nothing.
                switch (response.code()) {

                    case 200:

                        AuthManager manager0 = this.manager;

                        if (AuthManager.handleCode(manager0, ((ErrorResponse) response.body()).getError())) {

                            manager0.requestToken("logout", this.request);

                        } else {

                            // A confirmed sign-out blanks the saved user id and password
                            // preferences and resets the retry count.
                            if (((ErrorResponse) response.body()).isSignOut()) {

                                TaggedHolder.getInstance().putPref("", "login_userid");

                                TaggedHolder.getInstance().putPref("", "login_passwd");

                                TaggedHolder.getInstance().resetRetryCount();

                            }

                            EventBus.getDefault().post(response.body());

                        }

                        break;

                }

                break;

            case 1:

                // The check has ended; a refused one is followed at once by its token request (isGettingToken).
                this.manager.checkingLogin = false;

                // A non-200 check posts nothing at all; checkingLogin has already been cleared
                // above.
                switch (response.code()) {

                    case 200:

                        AuthManager manager1 = this.manager;

                        if (AuthManager.handleCode(manager1, ((LoginResponse) response.body()).getError())) {

                            manager1.requestToken("isLoginService", this.request);

                        } else {

                            // A logged-in reply resets the retry count that the mode-2 login
                            // methods test with isRetryLimitReached.
                            if (((LoginResponse) response.body()).isLogin()) {

                                TaggedHolder.getInstance().resetRetryCount();

                            }

                            EventBus eventBus = EventBus.getDefault();
                            LoginResponse body = (LoginResponse) response.body();
                            AuthIsLoginEvent event = new AuthIsLoginEvent();
                            event.response = body;
                            eventBus.post(event);

                        }

                        break;

                }

                break;

            default:

                AuthManager manager2 = this.manager;

                manager2.loading = false;

                // A non-200 reply is reported the same way as a network failure in onFailure.
                if (response.code() != 200) {

                    EventBus.getDefault().post(new FixedIntHolder(90003002));

                } else if (AuthManager.handleCode(manager2, ((LoginResponse) response.body()).getError())) {

                    manager2.requestToken("login", this.request);

                } else {

                    if (((LoginResponse) response.body()).isLogin()) {

                        TaggedHolder.getInstance().resetRetryCount();

                    }

                    ApiClient apiClient = ApiClient.INSTANCE;

                    EventBus eventBus = EventBus.getDefault();

                    Object holder = AppServiceHub.holder;

                    LoginResponse body = (LoginResponse) response.body();

                    // The reply body itself is the event, as for logout.
                    eventBus.post(body);

                }

                break;

        }

    }

}
