package tw.com.ixritix.forum;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.activity.e_2;
import androidx.emoji2.text.l_2;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import signin.ArticleConfig;

import app.bridge.AppServiceHub;
import app.bridge.LineLoginManager;
import app.bridge.TaggedHolder;
import app.bridge.WebNavigator;
import app.init.ApiService;
import app.init.ServiceBinder;
import app.task.ControllerState;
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import facebook.AccessTokenHolder;

import eventbus.EventBus;
import eventbus.EventBusException;
import eventbus.Subscribe;
import eventbus.SubscriberIndexCache;
import eventbus.SubscriberMethod;
import eventbus.Subscription;

import tw.com.ixritix.forum.api.AuthManager;
import tw.com.ixritix.forum.gson.LoginResponse;
import tw.com.ixritix.forum.gson.LoginStatus2;
import tw.com.ixritix.forum.gson.UserResponse;
import tw.com.ixritix.forum.gson.UserResponse2;

import strings.StringUtils;

import callbacks.FacebookCallbackManager;

/**
 * Bound service that listens on EventBus for auth results, mirrors the login state into
 * TaggedHolder and drives auto-login. Type 2 is the pass started by startAutoLogin; type 3 is the
 * follow-up retry pass.
 */
public class LoginIntentService extends IntentService {

    public static final int RETRY_NONE;
    /**
     * The check is retryCount <= 5 before incrementing, so counts 0 through 5 allow up to six
     * type-3 retries until a success resets retryCount to 0.
     */
    private static final int MAX_RETRY_COUNT  = 5;

    static {
        RETRY_NONE = 0;
    }

    public final ServiceBinder binder = new ServiceBinder(this);

    public ApiService apiService;

    public Context context;
    public Handler handler = null;
    public e_2 timeoutRunnable = null;
    public boolean retrying = false;
    public ArticleConfig googleSignInHelper = null;
    public LineLoginManager deviceIdHelper = null;
    public int retryCount = 0;
    public FacebookCallbackManager googleApiManager;

    public LoginIntentService() {
        super("LoginIntentService");
    }

    /**
     * All three binding flags are reset first, so a password login never keeps a social binding
     * from an earlier session. response.getUser() must be non-null.
     */
    public static void saveLoginInfo(LoginResponse response) {
        TaggedHolder.getInstance().setBindFacebook(false);
        TaggedHolder.getInstance().setBindGoogle(false);
        TaggedHolder.getInstance().setBindLine(false);

        TaggedHolder.getInstance().setPhoneAuthed(response.getUser().isPhoneAuthed());
        TaggedHolder.getInstance().setLoginData(String.valueOf(new Gson().toJson(response)));
        TaggedHolder.getInstance().setUserNickname(response.getUser().getNickname());
    }

    /**
     * Resets every field that saveLoginInfo and the social handlers write; the nickname becomes an
     * empty string.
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
     * count is the login type. Type 2 restarts a full pass unless the stored retry limit is
     * reached, in which case it logs a stop. Type 3 retries only under the cap and only while
     * AuthManager is not already loading.
     */
    public final void onAutoLoginError(int count) {
        clearLoginInfo();
        if (count == 2) {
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
            if (!AuthManager.getInstance().loading) {
                tryAutoLogin(3);
            }
        }
    }

    /**
     * Called at each entry point because onUnbind nulls context.
     */
    public final void ensureContext() {
        if (context == null) {
            context = MainApplication.instance.getApplicationContext();
        }
    }

    /**
     * Each call bumps the persistent retry count before choosing a credential, so even a pass that
     * sends no request counts toward isRetryLimitReached. The order is: saved password when the
     * last type was "input", then Facebook token, Google email, Line token.
     */
    public final void tryAutoLogin(int loginType) {
        ensureContext();
        TaggedHolder.getInstance().incrementRetryCount();

        String login_userid = TaggedHolder.getInstance().getStringPref("login_userid");
        String password  = TaggedHolder.getInstance().getStringPref("login_passwd");
        WebNavigator.getInstance().getClass();

        // An empty user id or password skips the password login and falls through to the social
        // providers.
        if (TaggedHolder.getInstance().getStringPref("lastLoginType").equals("input") && !login_userid.isEmpty() && !password.isEmpty()) {
            AuthManager.getInstance().login(loginType, login_userid, password);
            return;
        } else {
            WebNavigator.getInstance().getClass();
            if (WebNavigator.isFacebookLogin()) {
                Date accessTokenDate = AccessToken.v;
            }
            if (WebNavigator.isFacebookLogin() && AccessTokenHolder.getInstance() != null && AccessTokenHolder.getInstance().token != null) {
                AuthManager.getInstance().fbLogin(loginType, AccessTokenHolder.getInstance().token);
                return;
            } else {
                WebNavigator.getInstance().getClass();
                if (WebNavigator.isGoogleLogin() && context != null) {
                    if (googleSignInHelper == null) {
                        googleSignInHelper = new ArticleConfig(context, 23);
                    }
                    ArticleConfig helper = googleSignInHelper;
                    ArticleConfig storage = ArticleConfig.getStorage((Context) helper.context);
                    GoogleSignInAccount storedAccount;
                    synchronized (storage) {
                        storedAccount = (GoogleSignInAccount) storage.signInAccount;
                    }
                    String email;
                    // With no stored account the email is empty and no Google request is sent. A
                    // stored account without an email falls back to the helper's signed-in
                    // account.
                    if (storedAccount != null) {
                        email = storedAccount.d;
                        if (email == null) {
                            GoogleSignInAccount account = helper.getSignedInAccount();
                            email = account != null ? account.d : null;
                        }
                    } else {
                        email = "";
                    }
                    if (email != null && !email.isEmpty()) {
                        AuthManager.getInstance().googleLogin(loginType, email);
                    }
                }
                // The Google branch does not return, so when both the Google and Line flags are
                // set, both requests are sent in the same pass.
                WebNavigator.getInstance().getClass();
                if (WebNavigator.isLineLogin() && context != null) {
                    if (deviceIdHelper == null) {
                        deviceIdHelper = new LineLoginManager(context);
                    }
                    String accessToken = deviceIdHelper.getAccessToken();
                    // An empty Line token sends nothing. getAccessToken must not return null here.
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
     * An error response is ignored entirely: nothing is cleared and no retry follows. Success
     * needs both a login and a Facebook binding; anything else goes to onAutoLoginError.
     */
    public final void handleFacebookLogin(LoginStatus2 status, int loginType) {
        if (status.getError() != null) {
            return;
        }
        ensureContext();

        if (!status.isBindFacebook() || !status.isLogin()) {
            onAutoLoginError(loginType);
        }

        if (status.isLogin() && status.isBindFacebook()) {
            retryCount = 0;
            TaggedHolder.getInstance().resetRetryCount();
            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("fb", "lastLoginType");

            LoginResponse loginResponse = status.toMemberData();
            // Only the Facebook flag is set here; the Google and Line flags keep their stored
            // values.
            TaggedHolder.getInstance().setBindFacebook(true);
            TaggedHolder.getInstance().setLoginData(new Gson().toJson(loginResponse));
            TaggedHolder.getInstance().setPhoneAuthed(loginResponse.getUser().isPhoneAuthed());
            // An empty nickname keeps the previously stored one.
            if (!loginResponse.getUser().getNickname().equals("")) {
                TaggedHolder.getInstance().setUserNickname(loginResponse.getUser().getNickname());
            }

            WebNavigator.getInstance().getClass();
            TaggedHolder.getInstance().putPref("fb", "lastLoginType");
            // Only the type-2 pass logs a success action.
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
     * Same flow as handleFacebookLogin; success means the response carries a user.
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
            TaggedHolder.getInstance().setPhoneAuthed(loginResponse.getUser().isPhoneAuthed());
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
     * Same flow as handleGoogleLogin, with the Line binding flag.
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
            TaggedHolder.getInstance().setPhoneAuthed(userInfo.getUser().isPhoneAuthed());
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
     * Unlike the social handlers, an error response here counts as a failure: login info is
     * cleared and the retry rules apply.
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

        clearLoginInfo();
        if (loginType == 2) {
            // The error "0402" also posts l_2(1) after 500 ms. new Handler() binds to the calling
            // thread's Looper, so this must run on a thread that has one.
            if (response.getError() != null && response.getError().equals("0402")) {
                new Handler().postDelayed(new l_2(1), 500L);
            }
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
     * Does nothing while AuthManager is loading, so two passes never overlap. It logs the start
     * before issuing the type-2 attempt.
     */
    public final void startAutoLogin() {
        if (AuthManager.getInstance().loading) return;
        AppServiceHub.getInstance().getClass();
        AppServiceHub.getInstance().postDelayedCallback("login", "autoLogin_process_start");
        tryAutoLogin(2);
    }

    /**
     * The null checks make repeated calls no-ops. Only message 0 and the stored timeout runnable
     * are removed.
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
        EventBus eb = EventBus.getDefault();
        Object subscriber = this;
        Class subscriberClass = subscriber.getClass();
        eb.subscriberMethodFinder.getClass();
        ConcurrentHashMap methodCache = SubscriberIndexCache.methodCache;
        List subscriberMethods = (List) methodCache.get(subscriberClass);
        if (subscriberMethods == null) {
            // Reuse a pooled find state when one is free
            ControllerState findState = null;
            // Up to four find-state objects are pooled across all registrations. Taking and
            // returning them happens under the pool lock.
            synchronized (SubscriberIndexCache.stateCache) {
                for (int i = 0; i < 4; i++) {
                    ControllerState pooled = SubscriberIndexCache.stateCache[i];
                    if (pooled != null) {
                        SubscriberIndexCache.stateCache[i] = null;
                        findState = pooled;
                        break;
                    }
                }
            }
            if (findState == null) {
                findState = new ControllerState();
                findState.subscriberMethods = new ArrayList<>();
                findState.anyMethodByEventType = new HashMap<>();
                findState.subscriberClassByMethodKey = new HashMap<>();
                findState.methodKeyBuilder = new StringBuilder(128);
            }
            findState.subscriberClass = subscriberClass;
            findState.skipSuperclasses = false;
            while (findState.subscriberClass != null) {
                Method[] declaredMethods;
                try {
                    // getDeclaredMethods can throw when a signature references a class that cannot
                    // be loaded. The getMethods fallback lists only public methods, inherited ones
                    // included, so the superclass walk is then skipped.
                    declaredMethods = ((Class) findState.subscriberClass).getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        declaredMethods = ((Class) findState.subscriberClass).getMethods();
                    } catch (LinkageError e) {
                        throw new EventBusException(StringUtils.combine("Could not inspect methods of ".concat(((Class) findState.subscriberClass).getName()), ". Please make this class visible to EventBus annotation processor to avoid reflection."), e);
                    }
                    findState.skipSuperclasses = true;
                }
                for (Method method : declaredMethods) {
                    // In the mask below, 1 is PUBLIC and 5192 is STATIC 8 + BRIDGE 64 + ABSTRACT
                    // 1024 + SYNTHETIC 4096.
                    int modifiers = method.getModifiers();
                    // Public methods that are not static, abstract, bridge or synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 5192) == 0) {
                        Class<?>[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap map = (HashMap) findState.anyMethodByEventType;
                                // The first method for an event type goes into the map directly.
                                // On a second one, the earlier method is checked once and its
                                // entry is replaced by findState as a marker, so a third method
                                // never re-checks the first.
                                Object checkAdd = map.put(eventType, method);
                                boolean add = true;
                                if (checkAdd != null) {
                                    if (checkAdd instanceof Method) {
                                        if (!findState.checkAdd((Method) checkAdd, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        map.put(eventType, findState);
                                    }
                                    add = findState.checkAdd(method, eventType);
                                }
                                if (add) {
                                    ((ArrayList) findState.subscriberMethods).add(new SubscriberMethod(method, eventType, annotation.threadMode(), annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperclasses) {
                    findState.subscriberClass = null;
                } else {
                    Class superclass = ((Class) findState.subscriberClass).getSuperclass();
                    findState.subscriberClass = superclass;
                    String name = superclass.getName();
                    // The walk stops at platform superclasses. For this class the superclass is
                    // android.app.IntentService, so only LoginIntentService itself is scanned.
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                        findState.subscriberClass = null;
                    }
                }
            }
            // The result is copied before the clears below, because findState goes back into the
            // shared pool and is reused by other registrations.
            ArrayList<SubscriberMethod> arrayList = new ArrayList<>((ArrayList) findState.subscriberMethods);
            subscriberMethods = arrayList;
            ((ArrayList) findState.subscriberMethods).clear();
            ((HashMap) findState.anyMethodByEventType).clear();
            ((HashMap) findState.subscriberClassByMethodKey).clear();
            ((StringBuilder) findState.methodKeyBuilder).setLength(0);
            findState.subscriberClass = null;
            findState.skipSuperclasses = false;
            synchronized (SubscriberIndexCache.stateCache) {
                for (int i = 0; i < 4; i++) {
                    if (SubscriberIndexCache.stateCache[i] == null) {
                        SubscriberIndexCache.stateCache[i] = findState;
                        break;
                    }
                }
            }
            // This check runs after findState is returned to the pool, so a failed registration
            // does not leak the pooled object. Empty lists are never cached.
            if (arrayList.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass + " and its super classes have no public methods with the @Subscribe annotation");
            }
            methodCache.put(subscriberClass, subscriberMethods);
        }
        synchronized (eb) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                eb.subscribe(subscriber, subscriberMethod);
            }
        }
        ensureContext();
    }

    /**
     * Removes every subscription of this instance for each event type it registered, then cancels
     * pending retry work.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus eb = EventBus.getDefault();
        Object subscriber = this;
        synchronized (eb) {
            List list = (List) eb.typesBySubscriber.get(subscriber);
            if (list != null) {
                for (Class eventType : (List<Class>) list) {
                    List subscriptions = (List) eb.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int index = 0;
                        int size = subscriptions.size();
                        // After a removal the next element shifts into the same slot, so index and
                        // size both drop. Removing at index 2 of 5 re-checks index 2 with size 4.
                        while (index < size) {
                            Subscription subscription = (Subscription) subscriptions.get(index);
                            if (subscription.subscriber == subscriber) {
                                subscription.active = false;
                                subscriptions.remove(index);
                                index--;
                                size--;
                            }
                            index++;
                        }
                    }
                }
                eb.typesBySubscriber.remove(subscriber);
            } else {
                eb.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + String.valueOf(subscriber.getClass()));
            }
        }
        cancelRetry();
    }

    /**
     * Auto-login events are handled only for type 3 and relogin events only for type 2; events
     * with any other type are dropped.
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
     * A null response is treated the same as being logged out.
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
     * Auto-login runs only if a social flag is set or the last type was "input". Google and Line
     * auth failures are logged first, and the pass stops at the stored retry limit.
     */
    @Subscribe
    public void onGetAuthIsLoginFailure(IsLoginErrorEvent event) {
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
     * Besides filling context, intents do no work here.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) return;
        ensureContext();
    }

    /**
     * The references are dropped so the helpers and context are rebuilt lazily on the next use.
     */
    @Override
    public final boolean onUnbind(Intent intent) {
        cancelRetry();
        if (context != null) {
            context = null;
        }
        if (googleSignInHelper != null) {
            googleSignInHelper = null;
        }
        if (deviceIdHelper != null) {
            deviceIdHelper = null;
        }
        return super.onUnbind(intent);
    }
}
