// Stand-in for Facebook's FacebookSdk internals (a = application context, d = executor): only the members the dispatchers call.
package app.click;

import android.content.Context;
import com.facebook.FacebookSdk;
import java.util.concurrent.Executor;

public final class u_2 {
    private u_2() {
    }

    public static Context a() {
        return FacebookSdk.getApplicationContext();
    }

    public static Executor d() {
        return FacebookSdk.getExecutor();
    }
}
