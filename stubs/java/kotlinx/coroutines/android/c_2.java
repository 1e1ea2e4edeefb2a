// Stand-in for kotlinx-coroutines-android's internal HandlerContext (its handler): only the members the dispatchers call.
package kotlinx.coroutines.android;

import android.os.Handler;

public class c_2 {
    public final Handler handler;

    public c_2(Handler handler) {
        this.handler = handler;
    }
}
