/*
 * Singleton that sends the forum's account, image-upload and action-log calls through Retrofit
 * interfaces made from ForumApiService.retrofit, handing each call to a callback class with a kind
 * number. While the shared preference isGettingToken is true, each sending method defers itself
 * through dispatchDelayed, which reposts after 300 ms via DelayedRunnable. dispatch maps a method
 * name back to its sending method. Callbacks pass the server's error code to handleCode; for
 * 0101-0104 they call requestToken, which fetches an access token and hands the method name and
 * params to AccessTokenCallback.
 */
package tw.com.ixritix.forum.api;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;


import retrofit2.Call;
import retrofit2.Retrofit;

import tasks.DelayedRunnable;

import app.bridge.TaggedHolder;
import app.bridge.WebNavigator;

public final class AuthManager {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; the
     * constructor throws once it is set.
     */
    public static volatile AuthManager instance;

    public final TokenApi tokenApi;
    public final AuthApi2 accountApi;
    public final ImageUploadApi uploadApi;
    public final LogApi logApi;

    /**
     * Counts token requests; requestToken proceeds only while this is at most 20, so at most 21
     * requests (values 0 through 20) are sent.
     */
    public int retryCount = 0;
    /**
     * Gates requestToken; it is set back to true whenever authChecked is set and no token fetch is
     * out.
     */
    public boolean tokenRequired = true;
    /**
     * Set by handleCode for any non-null error code, whether refused or not.
     */
    public boolean authChecked = false;

    /**
     * True while a login call is out; the login callbacks clear it on reply or failure.
     */
    public boolean loading = false;

    /**
     * Until when (SystemClock.elapsedRealtime) renewSession leaves a renewal out: a second after the
     * last login check.
     */
    public long renewAfter = 0;

    /**
     * Set while a login check (isLogin) is out, from its sending until its callback has run.
     */
    public volatile boolean checkingLogin = false;

    /**
     * How many calls dispatchDelayed has put off while a token request is out, until they are sent again.
     */
    public int deferredCalls = 0;

    /**
     * Replays a call by its method name with the saved params. The "...Service" names, logout and
     * setActionLog go back through their sending methods. fbLogin, login and uploadImage are sent
     * here directly, each copying the fields it needs into a fresh RequestParams. An unknown name
     * does nothing.
     */
    public static void dispatch(AuthManager authManager, String methodName, RequestParams request) {

        AuthApi2 accountApi = authManager.accountApi;

        switch (methodName) {

            case "fbLogin": {

                String facebookToken = request.facebookToken;

                RequestParams request2 = new RequestParams();

                request2.facebookToken = facebookToken;

                // Unlike fbLogin(mode, ...), this path counts a retry without checking the limit,
                // and its reply goes to FacebookLoginCallback kind 1.
                if (isGettingToken("fbLogin")) {

                    authManager.dispatchDelayed("fbLogin", request2);

                } else {

                    Call call = accountApi.loginWithFacebook(facebookToken);

                    TaggedHolder.getInstance().incrementRetryCount();

                    authManager.loading = true;

                    call.enqueue(new FacebookLoginCallback(authManager, request2, 1));

                }

                break;

            }

            case "fbLoginService":

                String facebookToken1 = request.facebookToken;

                authManager.fbLogin(2, facebookToken1);

                break;

            case "googleLoginService":

                String googleToken = request.googleToken;

                authManager.googleLogin(2, googleToken);

                break;

            case "isLoginService":

                authManager.isLogin();

                break;

            case "lineLoginService":

                String lineToken = request.lineToken;

                authManager.lineLogin(2, lineToken);

                break;

            case "login": {

                String account = request.account;

                String password = request.password;

                RequestParams request1 = new RequestParams();

                request1.account = account;

                request1.password = password;

                if (isGettingToken("login")) {

                    authManager.dispatchDelayed("login", request1);

                } else {

                    Call call = accountApi.login(account, password);

                    TaggedHolder.getInstance().incrementRetryCount();

                    authManager.loading = true;

                    call.enqueue(new AuthCallback(authManager, request1, 2));

                }

                break;

            }

            case "loginService":

                String account1 = request.account;

                String password1 = request.password;

                // Passes request.mode through, so the replayed login posts the same relogin or
                // auto-login event as the first attempt.
                authManager.login(request.mode, account1, password1);

                break;

            case "logout":

                authManager.logout();

                break;

            case "uploadImage": {

                RequestParams request2 = new RequestParams();

                if (isGettingToken("uploadImage")) {

                    authManager.dispatchDelayed("uploadImage", request2);

                } else {

                    Call call = authManager.uploadApi.uploadImage(null);

                    call.enqueue(new ImageUploadCallback(authManager, request2));

                }

                break;

            }

            case "setActionLog":

                String logAction = request.logAction;

                String logRemark = request.logRemark;

                authManager.setActionLog(logAction, logRemark);

                break;

            default:

                break;

        }

    }

    /**
     * Returns true only for 0101-0104, after calling WebNavigator.onAuthError. For example, "0000"
     * returns false but still sets authChecked, while null returns false and leaves authChecked
     * alone.
     */
    public static boolean handleCode (AuthManager authManager, String str) {

        boolean bool = false;

        if (str != null) {

            switch (str) {

                case "0101":

                case "0102":

                case "0103":

                case "0104":

                    WebNavigator.getInstance().onAuthError();

                    bool = true;
                    break;

                default:

                    break;

            }

            authManager.authChecked = true;

        }

        return bool;

    }

    /**
     * True when the isGettingToken preference is set and the name is non-empty, so an empty name
     * is never deferred.
     */
    public static boolean isGettingToken (String methodName) {

        return ((SharedPreferences) TaggedHolder.getInstance().preferences).getBoolean("isGettingToken", false) && !methodName.equals("");

    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. Each deferral is counted in deferredCalls.
     */
    public void dispatchDelayed(String methodName, RequestParams request) {

        this.deferredCalls++;

        new Handler().postDelayed(new DelayedRunnable(this, methodName, request), 300);

    }

    /**
     * Mode 2 is a retry-limited relogin: it is skipped once TaggedHolder reports the limit and is
     * counted otherwise; any other mode always sends. The last LoginCallback argument (0 password,
     * 1 Facebook, 2 Google, 3 LINE) picks the reply type.
     */
    public void fbLogin(int mode, String facebookToken) {

        RequestParams request = new RequestParams();

        request.facebookToken = facebookToken;
        request.mode = mode;

        if (isGettingToken("fbLoginService")) {

            dispatchDelayed("fbLoginService", request);

        } else {

            // Example: mode 3 sends even at the limit; mode 2 at the limit sends nothing, so no
            // callback or event follows.
            if (mode != 2 || ! TaggedHolder.getInstance().isRetryLimitReached()) {

                if (mode == 2) {

                    TaggedHolder.getInstance().incrementRetryCount();

                }

                Call call = this.accountApi.loginWithFacebook(facebookToken);

                this.loading = true;

                call.enqueue(new LoginCallback(this, request, mode, 1));

            }

        }

    }

    /**
     * Same flow as fbLogin, with the Google token and LoginCallback kind 2.
     */
    public void googleLogin(int mode, String googleToken) {

        RequestParams request = new RequestParams();

        request.googleToken = googleToken;
        request.mode = mode;

        if (isGettingToken("googleLoginService")) {

            dispatchDelayed("googleLoginService", request);

        } else {

            if (mode != 2 || ! TaggedHolder.getInstance().isRetryLimitReached()) {

                if (mode == 2) {

                    TaggedHolder.getInstance().incrementRetryCount();

                }

                Call call = this.accountApi.loginWithGoogle(googleToken);

                this.loading = true;

                call.enqueue(new LoginCallback(this, request, mode, 2));

            }

        }

    }

    public void isLogin() {

        // Once the retry limit is reached, the check is skipped entirely and no callback or event
        // follows.
        // A check is out from here until its callback has run; none where a deferred one meets the limit.
        this.checkingLogin = ! TaggedHolder.getInstance().isRetryLimitReached();

        if (! TaggedHolder.getInstance().isRetryLimitReached()) {

            // Opens the one-second window during which renewSession sends no further check.
            this.renewAfter = SystemClock.elapsedRealtime() + 1000;

            RequestParams request = new RequestParams();

            if (isGettingToken("isLoginService")) {

                dispatchDelayed("isLoginService", request);

            } else {

                Call call = this.accountApi.checkLogin();

                call.enqueue(new AuthCallback(this, request, 1));

            }

        }

    }

    /**
     * Same flow as fbLogin, with the LINE token and LoginCallback kind 3.
     */
    public void lineLogin(int mode, String lineToken) {

        RequestParams request = new RequestParams();

        request.lineToken = lineToken;
        request.mode = mode;

        if (isGettingToken("lineLoginService")) {

            dispatchDelayed("lineLoginService", request);

        } else {

            if (mode != 2 || ! TaggedHolder.getInstance().isRetryLimitReached()) {

                if (mode == 2) {

                    TaggedHolder.getInstance().incrementRetryCount();

                }

                Call call = this.accountApi.loginWithLine(lineToken);

                this.loading = true;

                call.enqueue(new LoginCallback(this, request, mode, 3));

            }

        }

    }

    /**
     * Same flow as fbLogin, with account and password and LoginCallback kind 0.
     */
    public void login(int mode, String account, String password) {

        RequestParams request = new RequestParams();

        request.account = account;
        request.password = password;
        request.mode = mode;

        if (isGettingToken("loginService")) {

            dispatchDelayed("loginService", request);

        } else {

            if (mode != 2 || ! TaggedHolder.getInstance().isRetryLimitReached()) {

                if (mode == 2) {

                    TaggedHolder.getInstance().incrementRetryCount();

                }

                Call call = this.accountApi.login(account, password);

                this.loading = true;

                call.enqueue(new LoginCallback(this, request, mode, 0));

            }

        }

    }

    /**
     * Logout sets no loading flag; its reply goes to AuthCallback kind 0.
     */
    public void logout() {

        RequestParams request = new RequestParams();

        if (isGettingToken("logout")) {

            dispatchDelayed("logout", request);

        } else {

            Call call = this.accountApi.logout();

            call.enqueue(new AuthCallback(this, request, 0));

        }

    }

    /**
     * A forum call outside this class was refused for the session (0101-0104): the login is checked
     * (isLogin), which fetches a new token for a refused one and has LoginIntentService log in again
     * where the server has forgotten the member, so that the call sent again carries the new token.
     * Calls refused together (a screen's loads, or a start's calls beside its own login check) are
     * renewed once: within a second of a login check no other is sent.
     */
    public void renewSession() {

        if (SystemClock.elapsedRealtime() >= this.renewAfter) {

            isLogin();

        }

    }

    /**
     * Sends only while retryCount is at most 20 and tokenRequired is true. isGettingToken is
     * stored as true before the call is sent, so other sending methods defer through
     * dispatchDelayed meanwhile. AccessTokenCallback receives the method name and params for the
     * replay.
     */
    public void requestToken(String methodName, RequestParams request) {

        if (this.retryCount <= 20) {

            this.retryCount++;

            ((SharedPreferences) TaggedHolder.getInstance().preferences).getBoolean("isGettingToken", false);

            if (this.authChecked == true && !((SharedPreferences) TaggedHolder.getInstance().preferences).getBoolean("isGettingToken", false)) {

                this.tokenRequired = true;

            }

            if (this.tokenRequired) {

                String str1 = TaggedHolder.getInstance().getDeviceId();

                // Unix time in whole seconds; for example, 12345678 ms gives "12345".
                String str2 = String.valueOf(System.currentTimeMillis() / 1000);

                TaggedHolder.getInstance().putPref(Boolean.TRUE, "isGettingToken");

                // The stored facebookAccessToken, or an empty string when none is saved.
                String str3 = ((SharedPreferences) TaggedHolder.getInstance().preferences).getString("facebookAccessToken", "");

                TokenApi tokenApi = this.tokenApi;

                Call call = tokenApi.getAccessToken(str1, str2, str3);

                call.enqueue(new AccessTokenCallback(this, methodName, request));

            }

        }

    }

    public void setActionLog(String log_action, String log_result) {

        // An empty action is dropped; a null action throws NullPointerException here.
        if (log_action.isEmpty() || log_action.length() == 0) {

            return;

        }

        RequestParams request = new RequestParams();

        request.logAction = log_action;
        request.logRemark = log_result;

        if (isGettingToken("setActionLog")) {

            dispatchDelayed("setActionLog", request);

        } else {

            Call call = this.logApi.setLog(log_action, log_result);

            // Log replies go to FacebookLoginCallback kind 0, which only reacts by requesting a
            // token on refusal.
            call.enqueue(new FacebookLoginCallback(this, request, 0));

        }

    }

    /**
     * Throws when an instance already exists, so only getInstance creates one. All four interfaces
     * share ForumApiService.retrofit.
     */
    public AuthManager() {

        if (instance != null) {

            throw new RuntimeException("please use getInstance()");

        }

        boolean isRefreshing = ForumApiService.isRefreshing();

        Retrofit retrofit = ForumApiService.retrofit;

        this.tokenApi = (TokenApi) retrofit.create(TokenApi.class);
        this.accountApi = (AuthApi2) retrofit.create(AuthApi2.class);
        this.uploadApi = (ImageUploadApi) retrofit.create(ImageUploadApi.class);
        this.logApi = (LogApi) retrofit.create(LogApi.class);

    }


    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the check
     * is repeated inside it.
     */
    public static AuthManager getInstance() {

        if (instance == null) {

            synchronized (AuthManager.class) {

                if (instance == null) {

                    instance = new AuthManager();

                }

            }

        }

        return instance;

    }

}
