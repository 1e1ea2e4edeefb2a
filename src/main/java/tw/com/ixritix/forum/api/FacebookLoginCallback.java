/*
 * Retrofit callback for two calls, chosen by kind: 0 is an action-log reply from setActionLog, and
 * any other value is the Facebook login sent by dispatch "fbLogin". Unlike the other callbacks, a
 * 200 reply with a null body is treated like a refused code: requestToken is called with the
 * method name and saved params, so the call is sent again after a token. A successful login posts
 * the LoginStatus2 body on EventBus. A failed login is reported through
 * AppServiceHub.postDelayedCallback with log strings from the app resources.
 */
package tw.com.ixritix.forum.api;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tw.com.ixritix.forum.MainApplication;
import tw.com.ixritix.forum.R;
import tw.com.ixritix.forum.gson.LogResponse;
import tw.com.ixritix.forum.gson.LoginStatus2;

import app.bridge.AppServiceHub;
import app.bridge.TaggedHolder;

public final class FacebookLoginCallback implements Callback {

    /**
     * 0 from AuthManager.setActionLog; 1 from dispatch "fbLogin".
     */
    public final int kind;
    public final AuthManager manager;
    public final RequestParams request;

    public FacebookLoginCallback(AuthManager manager, RequestParams request, int kind) {

        this.kind = kind;

        this.manager = manager;
        this.request = request;

    }

    private final void ignoreError (Call call, Throwable t) {
    }

    @Override
    public final void onFailure (Call call, Throwable t) {

        // A failed log call is dropped; a failed login clears loading and reports the login-action
        // and Facebook-failure strings.
        switch (this.kind) {

            case 0:

                break;

            default:

                this.manager.loading = false;

                String string = t.getMessage();

                AppServiceHub appService = AppServiceHub.getInstance();

                String logAction = MainApplication.instance.getString(R.string.log_action_login);

                String logRemark = MainApplication.instance.getString(R.string.log_remark_login_error_facebook_login_failure);

                appService.getClass();

                AppServiceHub.getInstance().postDelayedCallback(logAction, logRemark);

                break;

        }

    }

    @Override
    public final void onResponse (Call call, Response response) {

        switch (this.kind) {

            case 0:

                AuthManager manager0 = this.manager;

                switch (response.code()) {

                    case 200:

                        // Only a 200 reply matters; a null or refused body requests a token and
                        // replays setActionLog with the same action and remark.
                        if (response.body() == null || AuthManager.handleCode(manager0, ((LogResponse) response.body()).getError())) {

                            manager0.requestToken("setActionLog", this.request);

                        }

                        break;

                }

                break;

            default:

                AuthManager manager1 = this.manager;

                manager1.loading = false;

                // A non-200 login reply only clears loading and posts nothing.
                if (response.code() == 200) {

                    if (response.body() == null || AuthManager.handleCode(manager1, ((LoginStatus2) response.body()).getError())) {

                        manager1.requestToken("fbLogin", this.request);

                    } else {

                        // A logged-in reply resets the retry count used by the mode-2 login limit.
                        if (((LoginStatus2) response.body()).isLogin()) {

                            TaggedHolder.getInstance().resetRetryCount();

                        }

                        ApiClient apiClient = ApiClient.INSTANCE;

                        EventBus eventBus = EventBus.getDefault();

                        LoginStatus2 body = (LoginStatus2) response.body();

                        // The reply body itself is the event.
                        eventBus.post(body);

                    }

                }

                break;

        }

    }

}
