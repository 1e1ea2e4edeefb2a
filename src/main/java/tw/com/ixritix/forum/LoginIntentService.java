/*
 * Restores a user's session by replaying the stored login method through AuthManager: saved user
 * id and password, the Facebook token, the Google id token or the Line access token. It records
 * each outcome in TaggedHolder preferences. AuthManager's results come back as EventBus events,
 * which the service subscribes to between onCreate and onDestroy; each provider subscriber keeps
 * only one loginType (2 for relogin, 3 for auto-login) and hands the response to that provider's
 * handler. Success resets both retry counters and stores the login data. Failure clears it, then
 * either restarts the chain through startAutoLogin (type 2, until TaggedHolder's limit) or retries
 * directly (type 3, bounded by MAX_RETRY_COUNT).
 */
package tw.com.ixritix.forum;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;


import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import app.bridge.AppServiceHub;
import app.bridge.LineLoginManager;
import app.bridge.TaggedHolder;
import app.bridge.WebNavigator;
import app.init.ServiceBinder;
import app.gson.holder.IsLoginErrorEvent;
import app.gson.holder.AuthFacebookAutoLoginEvent;
import app.gson.holder.AuthFacebookReloginEvent;
import app.gson.holder.AuthGoogleAutoLoginEvent;
import app.gson.holder.AuthGoogleReloginEvent;
import app.gson.holder.AuthLineAutoLoginEvent;
import app.gson.holder.AuthLineReloginEvent;
import app.gson.holder.AuthAutoLoginEvent;
import app.gson.holder.AuthReLoginEvent;
import app.gson.holder.AuthIsLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tw.com.ixritix.forum.api.AuthManager;
import tw.com.ixritix.forum.gson.LoginResponse;
import tw.com.ixritix.forum.gson.LoginStatus2;
import tw.com.ixritix.forum.gson.UserResponse;
import tw.com.ixritix.forum.gson.UserResponse2;


public class LoginIntentService extends IntentService {

    public static final int RETRY_NONE;
    /**
     * Bounds the local type-3 retries; the check runs before the increment, so retryCount goes 0
     * to 6 and at most six direct retries happen per streak.
     */
    private static final int MAX_RETRY_COUNT  = 5;

    static {
        RETRY_NONE = 0;
    }

    /**
     * Handed to every client that binds; onBind returns this same instance each time.
     */
    public final ServiceBinder binder = new ServiceBinder(this);

    public AccessTokenTracker apiService;

    public Context context;
    /**
     * The handler and its pending timeout task are only torn down by cancelRetry, which also nulls
     * both.
     */
    public Handler handler = null;
    public Runnable timeoutRunnable = null;
    public boolean retrying = false;
    /**
     * Created lazily by tryAutoLogin to read the Line access token, then reused until onUnbind
     * drops it.
     */
    public LineLoginManager deviceIdHelper = null;
    /**
     * Local count of type-3 retries; every successful login resets it to 0, independently of
     * TaggedHolder's own retry count.
     */
    public int retryCount = 0;
    public CallbackManager googleApiManager;

    public LoginIntentService() {
        super("LoginIntentService");
    }

    /**
     * Turns off all three provider bind flags before saving, so after a password or is-login
     * result no flag is left set from an earlier provider login; the whole response is stored as
     * Gson JSON.
     */
    public static void saveLoginInfo(LoginResponse response) {
        TaggedHolder.getInstance().setBindFacebook(false);
        TaggedHolder.getInstance().setBindGoogle(false);
        TaggedHolder.getInstance().setBindLine(false);

        TaggedHolder.getInstance().setPhoneAuthed(response.getUser().isPhoneAuth());
        TaggedHolder.getInstance().setLoginData(String.valueOf(new Gson().toJson(response)));
        TaggedHolder.getInstance().setUserNickname(response.getUser().getNickname());
    }

    /**
     * Called on every failed attempt before any retry, so a stale session never survives a
     * failure.
     */
    public static void clearLoginInfo() {
        TaggedHolder.getInstance().clearLoginData();
        TaggedHolder.getInstance().setBindFacebook(false);
        TaggedHolder.getInstance().setBindGoogle(false);
        TaggedHolder.getInstance().setBindLine(false);
        TaggedHolder.getInstance().setPhoneAuthed(false);
        TaggedHolder.getInstance().setUserNickname("");
    }

    /**
     * count is the loginType of the failed attempt; it follows the same failure path as the tail
     * of handleIxritixLogin, and values other than 2 and 3 only clear the stored data.
     */
    public final void onAutoLoginError(int count) {
        clearLoginInfo();
        if (count == 2) {
            // TaggedHolder's counter rises on every tryAutoLogin and is reset only on success, so
            // a chain of failed type-2 attempts ends once the limit is hit and only posts the stop
            // log.
            if (TaggedHolder.getInstance().isRetryLimitReached()) {
                AppServiceHub hub = AppServiceHub.getInstance();
                String string = context.getString(R.string.log_action_systemCheck);
                String string2 = context.getString(R.string.log_remark_login_autoLogin_process_stop);
                hub.getClass();
                AppServiceHub.getInstance().postDelayedCallback(string, string2);
            } else {
                startAutoLogin();
            }
        } else if (count == 3 && retryCount <= MAX_RETRY_COUNT) {
            retryCount++;
            // No retry is started while AuthManager still has a request in flight, which keeps two
            // login requests from overlapping.
            if (!AuthManager.getInstance().loading) {
                tryAutoLogin(3);
            }
        }
    }

    /**
     * onUnbind nulls context, so any later event handler restores the application context here
     * before calling getString.
     */
    public final void ensureContext() {
        if (context == null) {
            context = MainApplication.instance.getApplicationContext();
        }
    }

    /**
     * Tries the stored methods in a fixed order: typed credentials, then Facebook, then Google and
     * Line. The first two return once a request is sent, but the Google branch has no return, so
     * the Line check still runs after it.
     */
    public final void tryAutoLogin(int loginType) {
        ensureContext();
        // The counter rises before any request is chosen, so it also rises when no stored method
        // matches and nothing is sent.
        TaggedHolder.getInstance().incrementRetryCount();

        String login_userid = TaggedHolder.getInstance().getStringPref("login_userid");
        String password  = TaggedHolder.getInstance().getStringPref("login_passwd");
        WebNavigator.getInstance().getClass();

        // The password path needs lastLoginType to be "input" and both stored credentials to be
        // non-empty; otherwise the provider checks run.
        if (TaggedHolder.getInstance().getStringPref("lastLoginType").equals("input") && !login_userid.isEmpty() && !password.isEmpty()) {
            AuthManager.getInstance().login(loginType, login_userid, password);
            return;
        } else {
            WebNavigator.getInstance().getClass();
            // Facebook is used only when the SDK holds a current access token with a non-null
            // token string.
            if (WebNavigator.isFacebookLogin() && AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().getToken() != null) {
                AuthManager.getInstance().fbLogin(loginType, AccessToken.getCurrentAccessToken().getToken());
                return;
            } else {
                WebNavigator.getInstance().getClass();
                if (WebNavigator.isGoogleLogin() && context != null) {
                    // The account Google sign-in stored on this device; its id token is what the
                    // server takes (the field is named idToken there). No stored account: nothing
                    // is sent.
                    GoogleSignInAccount storedAccount = GoogleSignIn.getLastSignedInAccount(context);
                    String email = storedAccount != null ? storedAccount.getIdToken() : "";
                    // A null id token is skipped as well.
                    if (email != null && !email.isEmpty()) {
                        AuthManager.getInstance().googleLogin(loginType, email);
                    }
                }
                WebNavigator.getInstance().getClass();
                if (WebNavigator.isLineLogin() && context != null) {
                    // Builds the helper once and keeps it until onUnbind.
                    if (deviceIdHelper == null) {
                        deviceIdHelper = new LineLoginManager(context);
                    }
                    String accessToken = deviceIdHelper.getAccessToken();
                    // An empty Line token sends no request, so no result event arrives and the
                    // retry chain halts here.
                    if (!accessToken.isEmpty()) {
                        AuthManager.getInstance().lineLogin(loginType, accessToken);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Responses that carry an error return at once, without clearing the data and without a retry;
     * only a response that is both logged in and Facebook-bound counts as success.
     */
    public final void handleFacebookLogin(LoginStatus2 status, int loginType) {
        if (status.getError() != null) {
            return;
        }
        ensureContext();

        // This and the next condition are exact opposites, so each response takes exactly one of
        // the two branches.
        if (!status.isBindFacebook() || !status.isLogin()) {
            onAutoLoginError(loginType);
        }

        if (status.isLogin() && status.isBindFacebook()) {
            retryCount = 0;
            TaggedHolder.getInstance().resetRetryCount();
            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("fb", "lastLoginType");

            LoginResponse loginResponse = status.toMemberData();
            TaggedHolder.getInstance().setBindFacebook(true);
            TaggedHolder.getInstance().setLoginData(new Gson().toJson(loginResponse));
            TaggedHolder.getInstance().setPhoneAuthed(loginResponse.getUser().isPhoneAuth());
            // The stored nickname is overwritten only when the server sends a non-empty one, so an
            // empty value keeps the previous nickname.
            if (!loginResponse.getUser().getNickname().equals("")) {
                TaggedHolder.getInstance().setUserNickname(loginResponse.getUser().getNickname());
            }

            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("fb", "lastLoginType");
            // Only relogin (type 2) successes post the success log; type-3 successes are silent.
            if (loginType == 2) {
                AppServiceHub hub = AppServiceHub.getInstance();
                String string = context.getString(R.string.log_action_login);
                String string2 = context.getString(R.string.log_remark_login_autoLogin_success_facebook);
                hub.getClass();
                AppServiceHub.getInstance().postDelayedCallback(string, string2);
            }
        }
    }

    /**
     * Same flow as handleFacebookLogin, but success means only that the response has a user, and
     * the Google bind flag is set.
     */
    public final void handleGoogleLogin(UserResponse response, int loginType) {
        if (response.getError() != null) {
            return;
        }
        ensureContext();

        if (!response.hasUser() ) {
            onAutoLoginError(loginType);
        }

        if (response.hasUser()) {
            retryCount = 0;
            TaggedHolder.getInstance().resetRetryCount();
            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("google", "lastLoginType");

            LoginResponse loginResponse = response.toMemberData();
            TaggedHolder.getInstance().setBindGoogle(true);
            TaggedHolder.getInstance().setLoginData(new Gson().toJson(loginResponse));
            TaggedHolder.getInstance().setPhoneAuthed(loginResponse.getUser().isPhoneAuth());
            if (!loginResponse.getUser().getNickname().equals("")) {
                TaggedHolder.getInstance().setUserNickname(loginResponse.getUser().getNickname());
            }

            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("google", "lastLoginType");
            if (loginType == 2) {
                AppServiceHub hub = AppServiceHub.getInstance();
                String string = context.getString(R.string.log_action_login);
                String string2 = context.getString(R.string.log_remark_login_autoLogin_success_google);
                hub.getClass();
                AppServiceHub.getInstance().postDelayedCallback(string, string2);
            }
        }
    }

    /**
     * Same flow as handleGoogleLogin for Line; toUserInfo converts the response into the shared
     * LoginResponse form before it is stored.
     */
    public final void handleLineLogin(UserResponse2 response, int loginType) {
        if (response.getError() != null) {
            return;
        }
        ensureContext();

        if (!response.hasUser()) {
            onAutoLoginError(loginType);
        }

        if (response.hasUser()) {
            retryCount = 0;
            TaggedHolder.getInstance().resetRetryCount();
            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("line", "lastLoginType");

            LoginResponse userInfo = response.toUserInfo();
            TaggedHolder.getInstance().setBindLine(true);
            new Gson().toJson(userInfo);
            TaggedHolder.getInstance().setLoginData(new Gson().toJson(userInfo));
            TaggedHolder.getInstance().setPhoneAuthed(userInfo.getUser().isPhoneAuth());
            if (!userInfo.getUser().getNickname().equals("")) {
                TaggedHolder.getInstance().setUserNickname(userInfo.getUser().getNickname());
            }

            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("line", "lastLoginType");
            if (loginType == 2) {
                AppServiceHub hub = AppServiceHub.getInstance();
                String string = context.getString(R.string.log_action_login);
                String string2 = context.getString(R.string.log_remark_login_autoLogin_success_line);
                hub.getClass();
                AppServiceHub.getInstance().postDelayedCallback(string, string2);
            }
        }
    }

    /**
     * Unlike the provider handlers, an error response here does not return early; it falls through
     * to the failure path, which clears the data and may retry.
     */
    public final void handleIxritixLogin(LoginResponse response, int loginType) {
        ensureContext();

        if (response.getError() == null && response.isLogin()) {
            if (response.isLogin()) {
                retryCount = 0;
                TaggedHolder.getInstance().resetRetryCount();
                WebNavigator.getInstance().getClass();
                TaggedHolder.getInstance().putPref("input", "lastLoginType");
                saveLoginInfo(response);
                if (loginType == 2) {
                    AppServiceHub hub = AppServiceHub.getInstance();
                    String string = context.getString(R.string.log_action_login);
                    String string2 = context.getString(R.string.log_remark_login_autoLogin_success_ixritix);
                    hub.getClass();
                    AppServiceHub.getInstance().postDelayedCallback(string, string2);
                }
            }
            return;
        }

        // This failure tail is the same logic as onAutoLoginError, inlined for password logins.
        clearLoginInfo();
        if (loginType == 2) {
            if (TaggedHolder.getInstance().isRetryLimitReached()) {
                AppServiceHub hub = AppServiceHub.getInstance();
                String string = context.getString(R.string.log_action_systemCheck);
                String string2 = context.getString(R.string.log_remark_login_autoLogin_process_stop);
                hub.getClass();
                AppServiceHub.getInstance().postDelayedCallback(string, string2);
            } else {
                startAutoLogin();
            }
        } else if (loginType == 3 && retryCount <= MAX_RETRY_COUNT) {
            retryCount++;
            if (!AuthManager.getInstance().loading) {
                tryAutoLogin(3);
            }
        }
    }

    /**
     * Logs the start and makes a type-2 attempt. A call while AuthManager is loading does nothing,
     * so no second chain starts beside a running request.
     */
    public final void startAutoLogin() {
        if (AuthManager.getInstance().loading) return;
        AppServiceHub.getInstance().getClass();
        AppServiceHub.getInstance().postDelayedCallback("login", "autoLogin_process_start");
        tryAutoLogin(2);
    }

    /**
     * Removes the pending timeout and any queued what==0 messages, then drops the handler; once
     * handler is null, further calls only reset the flag.
     */
    public final void cancelRetry() {
        retrying = false;
        if (handler != null) {
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                timeoutRunnable = null;
            }
            handler.removeMessages(0);
            handler = null;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        ensureContext();
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registration is paired with the unregister in onDestroy; without it EventBus would keep
        // delivering events to a destroyed service.
        EventBus.getDefault().register(this);
        ensureContext();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops pending retry work so nothing posted on the handler runs after the service is
        // gone.
        cancelRetry();
    }

    /**
     * The auto-login subscribers accept only loginType 3 and the relogin subscribers only
     * loginType 2; events with any other type are ignored.
     */
    @Subscribe
    public void onGetAuthAutoLogin(AuthAutoLoginEvent event) {
        int i = event.loginType;
        if (i != 3) return;
        handleIxritixLogin(event.response, i);
    }

    @Subscribe
    public void onGetAuthFacebookAutoLogin(AuthFacebookAutoLoginEvent event) {
        int i = event.loginType;
        if (i != 3) return;
        handleFacebookLogin(event.response, i);
    }

    @Subscribe
    public void onGetAuthFacebookRelogin(AuthFacebookReloginEvent event) {
        int i = event.loginType;
        if (i != 2) return;
        handleFacebookLogin(event.response, i);
    }

    @Subscribe
    public void onGetAuthGoogleAutoLogin(AuthGoogleAutoLoginEvent event) {
        int i = event.loginType;
        if (i != 3) return;
        handleGoogleLogin(event.response, i);
    }

    @Subscribe
    public void onGetAuthGoogleRelogin(AuthGoogleReloginEvent event) {
        int i = event.loginType;
        if (i != 2) return;
        handleGoogleLogin(event.response, i);
    }

    /**
     * With no loginType filter, any is-login result applies: a logged-in response is saved, and a
     * null or logged-out one clears the data and starts auto-login.
     */
    @Subscribe
    public void onGetAuthIsLogin(AuthIsLoginEvent event) {
        LoginResponse data = event.response;
        if (data != null && data.isLogin()) {
            TaggedHolder.getInstance().resetRetryCount();
            saveLoginInfo(data);
        } else {
            TaggedHolder.getInstance().clearLoginData();
            startAutoLogin();
        }
    }

    /**
     * Auto-login is attempted only if some method is remembered, checked in the order Facebook,
     * Line, Google, then a typed-password login; with none, the failure is ignored.
     */
    @Subscribe
    public void onGetAuthIsLoginFailure(IsLoginErrorEvent event) {
        ensureContext();
        WebNavigator.getInstance().getClass();
        boolean shouldAutoLogin = WebNavigator.isFacebookLogin();
        if (!shouldAutoLogin) {
            WebNavigator.getInstance().getClass();
            shouldAutoLogin = WebNavigator.isLineLogin();
        }
        if (!shouldAutoLogin) {
            WebNavigator.getInstance().getClass();
            shouldAutoLogin = WebNavigator.isGoogleLogin();
        }
        if (!shouldAutoLogin) {
            shouldAutoLogin = TaggedHolder.getInstance().getStringPref("lastLoginType").equals("input");
        }

        // Google and Line failures get their own action log before the retry decision; Facebook
        // and password failures do not.
        if (shouldAutoLogin) {
            WebNavigator.getInstance().getClass();
            if (WebNavigator.isGoogleLogin()) {
                AuthManager.getInstance().setActionLog("systemCheck", "autoLogin_google_auth_failed");
            } else {
                WebNavigator.getInstance().getClass();
                if (WebNavigator.isLineLogin()) {
                    AuthManager.getInstance().setActionLog("systemCheck", "autoLogin_line_auth_failed");
                }
            }

            // When TaggedHolder's retry limit is reached, the chain stops with a stop log;
            // otherwise the stale data is cleared and a fresh type-2 attempt starts.
            if (TaggedHolder.getInstance().isRetryLimitReached()) {
                AppServiceHub hub = AppServiceHub.getInstance();
                String string = context.getString(R.string.log_action_systemCheck);
                String string2 = context.getString(R.string.log_remark_login_autoLogin_process_stop);
                hub.getClass();
                AppServiceHub.getInstance().postDelayedCallback(string, string2);
            } else {
                TaggedHolder.getInstance().clearLoginData();
                startAutoLogin();
            }
        }
    }

    @Subscribe
    public void onGetAuthLineAutoLogin(AuthLineAutoLoginEvent event) {
        int i = event.loginType;
        if (i != 3) return;
        handleLineLogin(event.response, i);
    }

    @Subscribe
    public void onGetAuthLineRelogin(AuthLineReloginEvent event) {
        int i = event.loginType;
        if (i != 2) return;
        handleLineLogin(event.response, i);
    }

    @Subscribe
    public void onGetAuthReLogin(AuthReLoginEvent event) {
        int i = event.loginType;
        if (i != 2) return;
        handleIxritixLogin(event.response, i);
    }

    /**
     * Intents do no login work here; a non-null intent only makes sure the context is set.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) return;
        ensureContext();
    }

    /**
     * Drops the retry work, the context and the Line helper; later events restore the context
     * through ensureContext, and tryAutoLogin rebuilds the helper.
     */
    @Override
    public final boolean onUnbind(Intent intent) {
        cancelRetry();
        if (context != null) {
            context = null;
        }
        if (deviceIdHelper != null) {
            deviceIdHelper = null;
        }
        return super.onUnbind(intent);
    }
}
