package tasks;

import tw.com.ixritix.forum.api.AuthManager;
import tw.com.ixritix.forum.api.RequestParams;

/** Sends one of AuthManager's calls again, posted after a delay while a token request is out. */
public final class DelayedRunnable implements Runnable {

    private final AuthManager authManager;
    private final String methodName;
    private final RequestParams request;

    public DelayedRunnable(AuthManager authManager, String methodName, RequestParams request) {
        this.authManager = authManager;
        this.methodName = methodName;
        this.request = request;
    }

    @Override
    public void run() {
        authManager.deferredCalls--;
        AuthManager.dispatch(authManager, methodName, request);
    }
}
