// Stand-in for CameraX's internal Futures helpers (g = transformAsync, d = successfulAsList, f = propagate): only the members the dispatchers call.
package c0;

import java.util.concurrent.Executor;

public final class f {
    private f() {
    }

    public static a9.a_2 g(a9.a_2 input, Object function, Executor executor) {
        return input;
    }

    public static a9.a_2 d(Object value) {
        return new h_2(0, null);
    }

    public static void f(boolean propagateCancellation, a9.a_2 input, o0.h_2 completer, Executor executor) {
    }
}
