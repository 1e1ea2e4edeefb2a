// Stand-in for kotlinx-coroutines-android's internal HandlerContext (a = remove the posted block): only the members the dispatchers call.
package kotlinx.coroutines.android;

import android.os.Handler;

public class c_2 {
    public final Handler handler;

    public c_2(Handler handler) {
        this.handler = handler;
    }

    public static void a(c_2 context, Runnable block) {
        context.handler.removeCallbacks(block);
    }
}
