/*
 * Retrofit callback whose only shared state is the stored preferences and AuthManager's
 * tokenRequired flag; the stored "isGettingToken" flag is reset whether the server answers or the
 * request fails, so anything waiting on it stops.
 */
package tw.com.ixritix.forum.api;

import app.bridge.TaggedHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tw.com.ixritix.forum.gson.SessionInfo;

/**
 * Answers AuthManager's GET /token/access: stores the new access token and session id, clears
 * "isGettingToken" and sends the call that was refused again.
 */
public final class AccessTokenCallback implements Callback<SessionInfo> {

    private final AuthManager authManager;
    private final String methodName;
    /**
     * The refused call's method name and arguments, replayed unchanged once the new token is
     * stored.
     */
    private final RequestParams request;

    public AccessTokenCallback(AuthManager authManager, String methodName, RequestParams request) {
        this.authManager = authManager;
        this.methodName = methodName;
        this.request = request;
    }

    @Override
    public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
        // Cleared before the body is checked, so an error status, an empty body or a false access
        // flag does not leave the flag set; nothing is replayed then.
        TaggedHolder.getInstance().putPref(false, "isGettingToken");
        SessionInfo session = response.body();
        if (response.isSuccessful() && session != null && Boolean.TRUE.equals(session.getAccess())) {
            TaggedHolder.getInstance().putPref(session.getToken(), "facebookAccessToken");
            TaggedHolder.getInstance().putPref(session.getSid(), "facebookSid");
            authManager.tokenRequired = false;
            AuthManager.dispatch(authManager, methodName, request);
        }
    }

    @Override
    public void onFailure(Call<SessionInfo> call, Throwable t) {
        TaggedHolder.getInstance().putPref(false, "isGettingToken");
        t.printStackTrace();
    }
}
