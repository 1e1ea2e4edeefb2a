// Stand-in for CameraX's internal CameraX init runnable: only the members the dispatchers call.
package x;

import android.content.Context;
import java.util.concurrent.Executor;

public class o_2 implements Runnable {
    public o_2(q_2 cameraX, Context context, Executor executor, o0.h_2 completer, long startMs) {
    }

    @Override
    public void run() {
    }
}
