// Stand-in for the login service's access-token tracker (obfuscated sd.a_2, kind 0): a facebook-common
// AccessTokenTracker that starts tracking when built. Only the members the dispatchers call.
package sd;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public class a_2 extends AccessTokenTracker {
    public final int kind;
    public AccessToken current;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        current = currentAccessToken;
    }
}
