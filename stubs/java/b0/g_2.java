// Stand-in for an androidx/coil internal helpers class (obfuscated b0.g_2): h() = checkNotNull, g() = checkMainThread,
// u() = is a hardware config. Only the members the dispatchers call.
package b0;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

public final class g_2 {
    private g_2() {}

    public static <T> T h(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static void g() {
        if (Looper.getMainLooper() != Looper.myLooper()) throw new IllegalStateException("Not in application's main thread");
    }

    public static boolean u(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }
}
